/*
 * Lists import source formats, where several sources appear as plain and suffixed variants,
 * alongside bill, CSV, template and SMS formats.
 */
package com.drarolin.ifortzone.data;

public enum ImportFormat {
    QQ,
    QQPM,

    // tencent
    TQQ,
    TQQPM,
    TQQFAPM,

    // Sina
    Sina,
    SinaFAPM,
    SinaPM,

    // 163
    T163 ,
    T163PM,
    T163FAPM,

    // renren
    RenRen,
    RenRenPM,

    Baidu,
    BaiduPM,

    // others
    Kaixin,
    KaixinPM,
    Douban,
    DoubanPM,
    MSNPM,
    MonthlyBill,
    DailyBill,
    Wacai,
    ShuiShouJi,
    ShuiShouJiCSV,
    XiaofuTemplate,
    SMS,
    MobileVR
}
