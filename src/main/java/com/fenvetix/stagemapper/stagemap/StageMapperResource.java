/*
 * Names the classpath resources holding stage maps; each path is a config file name for
 * StageMapper, some at the classpath root and some under this package's directory.
 */
package com.fenvetix.stagemapper.stagemap;

public enum StageMapperResource {
    BASE_STAGE_MAP("stages_v2.xml"),
    PHASE_STAGE_MAP("phases.xml"),
    AD_WEEKLY_STAGE_MAP("com/fenvetix/stagemapper/stagemap/ad_weekly_stages.xml"),
    EMAIL_STAGE_MAP("com/fenvetix/stagemapper/stagemap/stages_on_responsys.xml"),
    MOBILE_APP_STAGE_MAP("com/fenvetix/stagemapper/stagemap/mobile_app_stages_v2.xml");

    public final String path;

    StageMapperResource(String path) {
        this.path = path;
    }
}
