/*
 * Names thirteen face and skin beauty effects as bare constants, with no values of their own.
 */
package com.netease.yunxin.kit.roomkit.api

/**
 * 美颜效果类型；顺序与 RTC 引擎的美颜类型一致，两者按序号对应
 */
enum class NERoomBeautyEffectType {
    /**
     * Ordinal 0; inserting a constant shifts every later ordinal.
     */
    kNERoomBeautyWhiteTeeth,
    kNERoomBeautyLightEye,
    kNERoomBeautyWhiten,
    kNERoomBeautySmooth,
    kNERoomBeautySmallNose,
    kNERoomBeautyEyeDis,
    kNERoomBeautyEyeAngle,
    kNERoomBeautyMouth,
    kNERoomBeautyBigEye,
    kNERoomBeautySmallFace,
    kNERoomBeautyJaw,
    kNERoomBeautyThinFace,
    kNERoomBeautyFaceRuddy
}
