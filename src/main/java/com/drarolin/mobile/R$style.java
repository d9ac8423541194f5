/*
 * Gives each style and theme resource an int ID of type 0x0B, the form taken by Activity.setTheme,
 * the theme argument of a Dialog constructor or a view's default style argument. The 132 fields
 * use each entry index from 0 to 131 exactly once, but index order has no link to field order.
 * AccountList, listed first, is entry 96 (0x7F0B0060), while IfzTheme, further down, is entry 0.
 */
package com.drarolin.mobile;

public final class R$style {
    /**
     * To find an index, subtract the type base 2131427328 (0x7F0B0000): AccountList gives
     * 2131427424 − 2131427328 = 96, AccountTitle 93 and AccountType 95.
     */
    public static final int AccountList = 2131427424;
    public static final int AccountTitle = 2131427421;
    public static final int AccountType = 2131427423;
    public static final int ActionBtn = 2131427341;
    public static final int AddButton = 2131427372;
    public static final int Animations = 2131427399;
    /**
     * Animations_SplashScreen is entry 72, directly after Animations at 71.
     */
    public static final int Animations_SplashScreen = 2131427400;
    public static final int ArrowLeft = 2131427397;
    public static final int ArrowRight = 2131427398;
    public static final int BookButton = 2131427380;
    public static final int BottomBar = 2131427343;
    public static final int BottomBg = 2131427334;
    public static final int BottomImage = 2131427332;
    public static final int BudgetInallDetail = 2131427434;
    public static final int BudgetInallName = 2131427433;
    /**
     * Indices 38 to 53 hold Button and fifteen styles whose names end in Button, from HomeButton
     * at 39 to MgntButton at 53, even though those names are scattered through the field list.
     */
    public static final int Button = 2131427366;
    public static final int ButtonBottom = 2131427387;
    public static final int ButtonOpr = 2131427335;
    public static final int ButtonOprNoMargin = 2131427336;
    public static final int CalListView = 2131427351;
    public static final int CalcBtn = 2131427352;
    public static final int CalcButton = 2131427376;
    public static final int CalendarAddBtn = 2131427384;
    public static final int CardDetailHeaderItem = 2131427410;
    public static final int CardInfoDes = 2131427415;
    public static final int CardInfoHome = 2131427416;
    public static final int CardInfoTitle = 2131427417;
    public static final int CatagoryButton = 2131427370;
    public static final int CouponFilterButton = 2131427373;
    public static final int DayOfWeek = 2131427348;
    public static final int DelButton = 2131427378;
    public static final int DialogAnimation = 2131427426;
    public static final int DialogCalcBtn = 2131427354;
    /**
     * The dialog calculator styles run from 26 to 29 as Btn, Opr, Ok, Cancel. After Btn, this is
     * the reverse of the Cancel, Ok, Opr order of the fields.
     */
    public static final int DialogCalcCancelBtn = 2131427357;
    public static final int DialogCalcOkBtn = 2131427356;
    public static final int DialogCalcOprBtn = 2131427355;
    public static final int DivideLine = 2131427393;
    public static final int Divider = 2131427413;
    public static final int EditText = 2131427403;
    public static final int ExpLabel = 2131427360;
    public static final int ExpList = 2131427358;
    public static final int ExpValue = 2131427364;
    public static final int FeedbackBtn = 2131427385;
    public static final int HomeBtnIcon = 2131427349;
    public static final int HomeBtnLabel = 2131427350;
    public static final int HomeButton = 2131427367;
    /**
     * IfzTheme and IfzSplashTheme hold the two lowest indices, 0 and 1, followed by
     * TransparentListView at 2 and TransparentExpandableListView at 3.
     */
    public static final int IfzSplashTheme = 2131427329;
    public static final int IfzTheme = 2131427328;
    public static final int Import = 2131427435;
    public static final int ImportCheckboxTheme = 2131427439;
    public static final int ImportDivider = 2131427438;
    public static final int ImportLeft = 2131427436;
    public static final int ImportRight = 2131427437;
    public static final int InfoColumn = 2131427408;
    public static final int InfoColumnLeft = 2131427409;
    public static final int InfoColumnLeftWide = 2131427411;
    public static final int InfoColumnRight = 2131427412;
    public static final int Input = 2131427347;
    public static final int Label = 2131427344;
    public static final int LabelWithIcon = 2131427362;
    public static final int LightLabel = 2131427346;
    public static final int LightLine = 2131427392;
    public static final int ListButton = 2131427375;
    /**
     * The Metro styles share a block from 113 to 124 with the ThemeBlock ones mixed in:
     * MetroCheckBox 113, MetroTransBox 114, ThemeBlock 117, MetroBlockName 121, ThemeColorBlock
     * 123, MetroSearchTab 124.
     */
    public static final int MetroBlockName = 2131427449;
    public static final int MetroBody = 2131427444;
    public static final int MetroCheckBox = 2131427441;
    public static final int MetroDivider = 2131427447;
    public static final int MetroSearchTab = 2131427452;
    public static final int MetroTab = 2131427450;
    public static final int MetroTransBox = 2131427442;
    public static final int MetroTransBoxPressable = 2131427443;
    public static final int MetroVerticalDivider = 2131427448;
    public static final int MgntButton = 2131427381;
    public static final int MiddleEllipsizeTextView = 2131427428;
    public static final int NavBar = 2131427340;
    public static final int NextButton = 2131427368;
    public static final int NoTitleDialog = 2131427390;
    public static final int NormalInfo = 2131427404;
    /**
     * NormalInfo, NormalInfoRight, NormalInfoDtl and NormalInfoRightDtl take 76, 77, 78 and 79, so
     * numerically the Right variants alternate with the Dtl ones.
     */
    public static final int NormalInfoDtl = 2131427406;
    public static final int NormalInfoRight = 2131427405;
    public static final int NormalInfoRightDtl = 2131427407;
    public static final int OptionLabel = 2131427363;
    public static final int PaddingBtn = 2131427396;
    public static final int ProfileLabel = 2131427333;
    public static final int QrcodeButton = 2131427374;
    public static final int QueryButton = 2131427371;
    public static final int RefreshBtn = 2131427386;
    public static final int ResetButton = 2131427379;
    public static final int RightArrow = 2131427391;
    public static final int SaveButton = 2131427369;
    public static final int SearchLabel = 2131427418;
    public static final int SearchTitle = 2131427430;
    public static final int SearchTotal = 2131427429;
    public static final int SettingLabel = 2131427361;
    public static final int SettingList = 2131427394;
    public static final int ShadowBottomText = 2131427420;
    public static final int ShadowTopText = 2131427419;
    public static final int SmsBillButton = 2131427383;
    public static final int SmsDetailButton = 2131427382;
    public static final int TabFont = 2131427365;
    public static final int TabRadio = 2131427422;
    public static final int ThemeBlock = 2131427445;
    public static final int ThemeBlockName = 2131427446;
    public static final int ThemeColorBlock = 2131427451;
    /**
     * Theme_Translucent (9) and Theme_Transparent (73) are 64 entries apart although they sit on
     * adjacent lines.
     */
    public static final int Theme_Translucent = 2131427337;
    public static final int Theme_Transparent = 2131427401;
    public static final int ThinDivider = 2131427414;
    public static final int Title = 2131427388;
    public static final int TitleBackground = 2131427338;
    public static final int TitleBar = 2131427339;
    public static final int TitleText = 2131427425;
    public static final int TransBackgroundDialog = 2131427427;
    public static final int TransExpList = 2131427359;
    public static final int Translucent_NoTitle = 2131427395;
    public static final int TransparentExpandableListView = 2131427331;
    public static final int TransparentListView = 2131427330;
    public static final int Value = 2131427345;
    public static final int VoiceButton = 2131427377;
    public static final int Widget_Button_Toggle = 2131427402;
    /**
     * Fields appear in character-code order, so the lower-case names from eniAmount on come after
     * every upper-case one. eniDate is 103 and eniAmount 104, next to SearchTotal at 101 and
     * SearchTitle at 102.
     */
    public static final int eniAmount = 2131427432;
    public static final int eniDate = 2131427431;
    public static final int metroName = 2131427389;
    public static final int metro_title = 2131427342;
    /**
     * progressBarStyleMiddle is 112 and safeCodeBtn 25, so within this table a field's position
     * says nothing about its value.
     */
    public static final int progressBarStyleMiddle = 2131427440;
    public static final int safeCodeBtn = 2131427353;
    /**
     * The seven umeng_xp_ styles take the top indices, 125 to 131. umeng_xp_dialog_animations, at
     * 131 = 0x83, is the highest ID here, 0x7F0B0083.
     */
    public static final int umeng_xp_dialog_animations = 2131427459;
    public static final int umeng_xp_dialog_but = 2131427456;
    public static final int umeng_xp_dialog_download = 2131427457;
    public static final int umeng_xp_dialog_download_window = 2131427458;
    public static final int umeng_xp_download_but = 2131427454;
    public static final int umeng_xp_grad_but = 2131427453;
    public static final int umeng_xp_more_but = 2131427455;
}
