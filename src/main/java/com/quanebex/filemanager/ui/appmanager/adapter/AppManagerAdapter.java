/*
 * Binds installed-app entries to list rows, showing each app's label, first-install date, package
 * name and icon. Taps on a whole row and taps on its menu icon both pass the app at that row's
 * position to an optional AppItemListener. Both taps are first checked with duplicateClick() and
 * then ignored while no listener is set.
 */
package com.quanebex.filemanager.ui.appmanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.velvatra.entities.application.AppManager;
import com.velvatra.entities.date.DateFormatter;
import com.quanebex.filemanager.base.BaseRecyclerAdapter;
import com.quanebex.filemanager.base.BaseViewHolder;
import com.quanebex.filemanager.databinding.ItemAppManagerBinding;

import java.util.List;

public class AppManagerAdapter extends BaseRecyclerAdapter<AppManager.AppInfo> {
    /**
     * Stays null until setListener is called, and until then all taps do nothing.
     */
    private AppItemListener listener;

    public AppManagerAdapter(List<AppManager.AppInfo> list, Context context) {
        super(list, context);
    }

    public void setListener(AppItemListener listener) {
        this.listener = listener;
    }


    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Only holders made by onCreateViewHolder are bound; any other BaseViewHolder is left as
        // it is.
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bind(list.get(position));
            // Click listeners are set again on every bind because holders are reused. Each lambda
            // keeps the position it was bound with and reads the list at that index when tapped.
            holder.binding.getRoot().setOnClickListener(view -> {
                if (!duplicateClick())
                    if (listener != null) {
                        listener.onItemClick(list.get(position));
                    }
            });

            ((ItemAppManagerBinding) ((ViewHolder) holder).binding).imvMenu.setOnClickListener(view -> {
                // The menu icon uses the same duplicate-click and null-listener checks as the row,
                // but calls onMenuClick instead.
                if (!duplicateClick())
                    if (listener != null) {
                        listener.onMenuClick(list.get(position));
                    }
            });
        }

    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with attachToParent false because RecyclerView attaches it itself.
        return new ViewHolder(ItemAppManagerBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    public class ViewHolder extends BaseViewHolder<ItemAppManagerBinding> {

        public ViewHolder(ItemAppManagerBinding binding) {
            super(binding);
        }

        public void bind(@NonNull AppManager.AppInfo app) {
            binding.tvName.setText(app.getLabel());
            // The install time in milliseconds is shown as a two-digit day, an abbreviated month
            // name and a four-digit year.
            String date = DateFormatter.formatMillis(app.getFirstInstallTime(), "dd MMM yyyy");
            binding.tvDate.setText(date);
            binding.tvPackage.setText(app.getPackageName());
            // Glide loads the icon into the row's image view, using the adapter's context for the
            // request.
            Glide.with(context).load(app.getIcon()).into(binding.imv);

        }

    }

    /**
     * Implemented by the screen that hosts the list; each method receives the app of the tapped
     * row.
     */
    public interface AppItemListener {
        void onItemClick(AppManager.AppInfo app);

        void onMenuClick(AppManager.AppInfo app);
    }
}
