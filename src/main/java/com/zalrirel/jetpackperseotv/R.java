package com.zalrirel.jetpackperseotv;

/** Application-specific resources. */
public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static final int activegradient1=0x7f06001b;

    public static final int activegradient2=0x7f06001c;

    public static final int appbackground=0x7f06001f;

    public static final int appbackground2=0x7f060020;

    public static final int background=0x7f060021;

    public static final int backgroundAge=0x7f060022;

    public static final int background_2=0x7f060023;

    public static final int background_tf=0x7f060028;

    public static final int black=0x7f060029;

    public static final int blackAlpha=0x7f06002a;

    public static final int calendar=0x7f060033;

    public static final int disabledgradient1=0x7f060084;

    public static final int disabledgradient2=0x7f060085;

    public static final int epgCard=0x7f060086;

    public static final int green=0x7f060093;

    public static final int ic_launcher_background=0x7f060096;

    public static final int liveCardBackground=0x7f060097;

    public static final int perseo=0x7f06031b;

    public static final int purple_200=0x7f060324;

    public static final int purple_500=0x7f060325;

    public static final int purple_700=0x7f060326;

    public static final int teal_200=0x7f060333;

    public static final int teal_700=0x7f060334;

    public static final int unselectedColor=0x7f060337;

    public static final int userError=0x7f060338;

    public static final int white=0x7f06033b;

    public static final int white_neutro=0x7f06033c;
  }

  public static final class drawable {
    private drawable() {}

    public static final int add=0x7f080078;

    public static final int addlive=0x7f080079;

    public static final int amarillolleno=0x7f08007a;

    public static final int amarillovacio=0x7f08007b;

    public static final int applogo=0x7f08007c;

    public static final int arrow=0x7f08007d;

    public static final int arrowdropdown=0x7f08007e;

    public static final int backarrow=0x7f080081;

    public static final int blockchannels=0x7f080084;

    public static final int candadopincanales=0x7f08008d;

    public static final int cast_off=0x7f0800c4;

    public static final int channellist=0x7f0800c7;

    public static final int checkboxlleno=0x7f0800c8;

    public static final int checkboxvacio=0x7f0800c9;

    public static final int closesession=0x7f0800ca;

    public static final int contrasena=0x7f0800e0;

    public static final int defaultimagebanneronerror=0x7f0800e1;

    public static final int defaultimageonerror=0x7f0800e2;

    public static final int disablegoback=0x7f0800e8;

    public static final int epg1=0x7f0800e9;

    public static final int epgfull=0x7f0800ea;

    public static final int goarrow=0x7f08013a;

    public static final int goback=0x7f08013b;

    public static final int ic_add=0x7f08013f;

    public static final int ic_baseline_home_24=0x7f080143;

    public static final int ic_baseline_list_24=0x7f080144;

    public static final int ic_baseline_local_movies_24=0x7f080145;

    public static final int ic_baseline_play_arrow_24=0x7f080146;

    public static final int ic_baseline_playlist_add_24=0x7f080147;

    public static final int ic_baseline_search_24=0x7f080148;

    public static final int ic_launcher_background=0x7f080175;

    public static final int ic_launcher_foreground=0x7f080176;

    public static final int ic_like=0x7f080177;

    public static final int ic_like_filled=0x7f080178;

    public static final int info=0x7f080214;

    public static final int language=0x7f080215;

    public static final int languageselector=0x7f080216;

    public static final int languageselectorenabled=0x7f080217;

    public static final int listchannel=0x7f080218;

    public static final int live1=0x7f080219;

    public static final int livefull=0x7f08021a;

    public static final int movie1=0x7f080230;

    public static final int moviefull=0x7f080231;

    public static final int mylist1=0x7f080275;

    public static final int mylistfull=0x7f080276;

    public static final int ordenarcanales=0x7f080285;

    public static final int perseo_icon=0x7f080286;

    public static final int perseo_logo=0x7f080287;

    public static final int perseosplash=0x7f080288;

    public static final int pincanales=0x7f080289;

    public static final int pindecanales=0x7f08028a;

    public static final int pip=0x7f08028b;

    public static final int playarrow=0x7f08028c;

    public static final int privateprofile=0x7f08028d;

    public static final int profileimage=0x7f08028e;

    public static final int prohibido=0x7f08028f;

    public static final int remove=0x7f0802b9;

    public static final int removelive=0x7f0802ba;

    public static final int rosalleno=0x7f0802bb;

    public static final int rosavacio=0x7f0802bc;

    public static final int selectedtab=0x7f0802bd;

    public static final int unselectedtab=0x7f0802c1;

    public static final int verdelleno=0x7f0802c2;

    public static final int verdevacio=0x7f0802c3;

    public static final int version=0x7f0802c4;
  }

  public static final class font {
    private font() {}

    public static final int montserratblack=0x7f090000;

    public static final int montserratblackitalic=0x7f090001;

    public static final int montserratbold=0x7f090002;

    public static final int montserratbolditalic=0x7f090003;

    public static final int montserratextrabold=0x7f090004;

    public static final int montserratextrabolditalic=0x7f090005;

    public static final int montserratextralight=0x7f090006;

    public static final int montserratextralightitalic=0x7f090007;

    public static final int montserratitalic=0x7f090008;

    public static final int montserratlight=0x7f090009;

    public static final int montserratlightitalic=0x7f09000a;

    public static final int montserratmedium=0x7f09000b;

    public static final int montserratmediumitalic=0x7f09000c;

    public static final int montserratregular=0x7f09000d;

    public static final int montserratsemibold=0x7f09000e;

    public static final int montserratsemibolditalic=0x7f09000f;

    public static final int montserratthin=0x7f090010;

    public static final int montserratthinitalic=0x7f090011;

    public static final int nunitosansbold=0x7f090012;

    public static final int nunitosansitalic=0x7f090013;

    public static final int nunitosanslight=0x7f090014;

    public static final int nunitosansregular=0x7f090015;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher=0x7f0f0000;

    public static final int ic_launcher_foreground=0x7f0f0001;

    public static final int ic_launcher_round=0x7f0f0002;
  }

  public static final class string {
    private string() {}

    public static final int app_name=0x7f12001c;

    public static final int com_google_firebase_crashlytics_mapping_file_id=0x7f12005e;

    public static final int gcm_defaultSenderId=0x7f1200ae;

    public static final int google_api_key=0x7f1200af;

    public static final int google_app_id=0x7f1200b0;

    public static final int google_crash_reporting_api_key=0x7f1200b1;

    public static final int google_storage_bucket=0x7f1200b2;

    public static final int project_id=0x7f120148;
  }

  public static final class style {
    private style() {}

    public static final int Theme_App_Starting=0x7f130244;

    public static final int Theme_JetpackPerseoTV=0x7f130261;
  }

  public static final class xml {
    private xml() {}

    public static final int backup_rules=0x7f150000;

    public static final int data_extraction_rules=0x7f150001;
  }
}
