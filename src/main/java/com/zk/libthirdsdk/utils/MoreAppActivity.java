/*
 * A caller starts the screen with a title extra; onCreate shows that title, asks AdsManager for
 * the more-apps entries and lists their names. A tap hands the chosen entry's pack_name to
 * AppManager.openInStore.
 */
package com.zk.libthirdsdk.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velvatra.entities.application.AppManager;
import com.zk.libthirdsdk.R;
import com.zk.libthirdsdk.ads.AdsManager;
import com.zk.libthirdsdk.bean.AppItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the more-apps entries; a tap opens the app's store page.
 */
public class MoreAppActivity extends AppCompatActivity {
    private static final String EXTRA_TITLE = "title";

    /**
     * The caller is an Activity, so the intent needs no new-task flag.
     */
    public static void startActivity(Activity activity, String title) {
        activity.startActivity(new Intent(activity, MoreAppActivity.class).putExtra(EXTRA_TITLE, title));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below.
        setContentView(R.layout.activity_more_app);
        ((TextView) findViewById(R.id.tvTitle)).setText(getIntent().getStringExtra(EXTRA_TITLE));
        List<AppItem> apps = AdsManager.getInstance().getMoreApps(this);
        List<String> names = new ArrayList<>();
        // names is filled in the same order as apps, so one list position indexes both: position 2
        // shows the third name and opens the third entry's package.
        for (AppItem app : apps) names.add(app.getName());
        ListView list = findViewById(R.id.lvApps);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) ->
                AppManager.openInStore(this, apps.get(position).getPack_name()));
    }
}
