package com.go.TapTap;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int app_icon=0x7f020000;
    }
    public static final class id {
        public static final int adlayout=0x7f060000;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
    }
    public static final class string {
    	public static final int app_name=0x7f040000;
    	public static final int CheckNetworkStatus=0x7f040001;
    	public static final int QuitGameTip=0x7f040002;
    	public static final int Confirm=0x7f040003;
    	public static final int Cancel=0x7f040004;
    	public static final int RecommendMessage=0x7f040005;
    	public static final int FreeLifeFullChargeNotificationMessage1=0x7f040006;
    	public static final int FreeLifeFullChargeNotificationMessage2=0x7f040007;
    }
    
    public static final class style {
    	public static final int activityTheme=0x7f050000;
    }
}
