/*
 * Holds six int constants for xml entries, valued 2132082691 to 2132082696, one apart in
 * declaration order, behind a private constructor and with no behaviour.
 */
package com.cloud.filecloudmanager;

public final class R$xml {
    public static final int provider = 2132082691;
    public static final int standalone_badge = 2132082692;
    public static final int standalone_badge_gravity_bottom_end = 2132082693;
    public static final int standalone_badge_gravity_bottom_start = 2132082694;
    public static final int standalone_badge_gravity_top_start = 2132082695;
    public static final int standalone_badge_offset = 2132082696;

    private R$xml() {
    }
}
