/*
 * Stand-in for the game engine, the native library "DungeonGems110" (not rebuilt here).
 * Every native method the Java side declares is implemented below. Each call is handed, with its
 * arguments boxed, to the Java class engine.EngineRecord (stubs/java), which records it in order and
 * computes the answer of the non-void ones from their input. The stand-in never plays the game.
 */
#include <jni.h>

static jobject record(JNIEnv *env, const char *method, jobjectArray args)
{
	jclass rec = (*env)->FindClass(env, "engine/EngineRecord");
	jmethodID call = (*env)->GetStaticMethodID(env, rec, "call", "(Ljava/lang/String;[Ljava/lang/Object;)Ljava/lang/Object;");
	return (*env)->CallStaticObjectMethod(env, rec, call, (*env)->NewStringUTF(env, method), args);
}

static jobjectArray newArgs(JNIEnv *env, int n)
{
	return (*env)->NewObjectArray(env, n, (*env)->FindClass(env, "java/lang/Object"), NULL);
}

static jobject box(JNIEnv *env, const char *cls, const char *sig, jvalue v)
{
	jclass c = (*env)->FindClass(env, cls);
	jmethodID m = (*env)->GetStaticMethodID(env, c, "valueOf", sig);
	return (*env)->CallStaticObjectMethodA(env, c, m, &v);
}

static jobject boxInt(JNIEnv *env, jint i) { jvalue v; v.i = i; return box(env, "java/lang/Integer", "(I)Ljava/lang/Integer;", v); }
static jobject boxFloat(JNIEnv *env, jfloat f) { jvalue v; v.f = f; return box(env, "java/lang/Float", "(F)Ljava/lang/Float;", v); }
static jobject boxBoolean(JNIEnv *env, jboolean z) { jvalue v; v.z = z; return box(env, "java/lang/Boolean", "(Z)Ljava/lang/Boolean;", v); }
static jobject boxLong(JNIEnv *env, jlong j) { jvalue v; v.j = j; return box(env, "java/lang/Long", "(J)Ljava/lang/Long;", v); }

static jlong unboxLong(JNIEnv *env, jobject o)
{
	return (*env)->CallLongMethod(env, o, (*env)->GetMethodID(env, (*env)->FindClass(env, "java/lang/Number"), "longValue", "()J"));
}

static jboolean unboxBoolean(JNIEnv *env, jobject o)
{
	return (*env)->CallBooleanMethod(env, o, (*env)->GetMethodID(env, (*env)->FindClass(env, "java/lang/Boolean"), "booleanValue", "()Z"));
}

JNIEXPORT void JNICALL Java_com_solsatra_gameoptions_GameOptions_onPauseGame(JNIEnv *env, jclass cls)
{
	jobjectArray args = newArgs(env, 0);
	record(env, "GameOptions.onPauseGame", args);
}

JNIEXPORT void JNICALL Java_com_solsatra_gameoptions_GameOptions_onResumeGame(JNIEnv *env, jclass cls)
{
	jobjectArray args = newArgs(env, 0);
	record(env, "GameOptions.onResumeGame", args);
}

JNIEXPORT void JNICALL Java_com_solsatra_gameoptions_GameOptions_onExit(JNIEnv *env, jclass cls)
{
	jobjectArray args = newArgs(env, 0);
	record(env, "GameOptions.onExit", args);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftFBHM_GLUtils_NetworkStateReceiver_setConnectionType(JNIEnv *env, jclass cls, jint a0)
{
	jobjectArray args = newArgs(env, 1);
	(*env)->SetObjectArrayElement(env, args, 0, boxInt(env, a0));
	record(env, "NetworkStateReceiver.setConnectionType", args);
}

JNIEXPORT jint JNICALL Java_com_solsatra_android_ANMP_GloftFBHM_iab_SignatureVerifier_bq(JNIEnv *env, jclass cls, jobject a0, jobject a1, jobject a2)
{
	jobjectArray args = newArgs(env, 3);
	(*env)->SetObjectArrayElement(env, args, 0, a0);
	(*env)->SetObjectArrayElement(env, args, 1, a1);
	(*env)->SetObjectArrayElement(env, args, 2, a2);
	return (jint) unboxLong(env, record(env, "SignatureVerifier.bq", args));
}

JNIEXPORT jobject JNICALL Java_com_solsatra_android_ANMP_GloftFBHM_iab_SignatureVerifier_gk(JNIEnv *env, jclass cls, jobject a0)
{
	jobjectArray args = newArgs(env, 1);
	(*env)->SetObjectArrayElement(env, args, 0, a0);
	return record(env, "SignatureVerifier.gk", args);
}

JNIEXPORT jlong JNICALL Java_com_solsatra_android_ANMP_GloftFBHM_iab_SignatureVerifier_gn(JNIEnv *env, jclass cls)
{
	jobjectArray args = newArgs(env, 0);
	return unboxLong(env, record(env, "SignatureVerifier.gn", args));
}

JNIEXPORT jboolean JNICALL Java_com_solsatra_android_ANMP_GloftFBHM_iab_SignatureVerifier_in(JNIEnv *env, jclass cls, jlong a0)
{
	jobjectArray args = newArgs(env, 1);
	(*env)->SetObjectArrayElement(env, args, 0, boxLong(env, a0));
	return unboxBoolean(env, record(env, "SignatureVerifier.in", args));
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftFBHM_iab_SignatureVerifier_rn(JNIEnv *env, jclass cls, jlong a0)
{
	jobjectArray args = newArgs(env, 1);
	(*env)->SetObjectArrayElement(env, args, 0, boxLong(env, a0));
	record(env, "SignatureVerifier.rn", args);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftFBHM_iab_InAppBilling_nativeInit(JNIEnv *env, jclass cls, jobject a0)
{
	jobjectArray args = newArgs(env, 1);
	(*env)->SetObjectArrayElement(env, args, 0, a0);
	record(env, "InAppBilling.nativeInit", args);
}

JNIEXPORT jobject JNICALL Java_com_solsatra_android_ANMP_GloftFBHM_iab_InAppBilling_nativeSendData(JNIEnv *env, jclass cls, jobject a0)
{
	jobjectArray args = newArgs(env, 1);
	(*env)->SetObjectArrayElement(env, args, 0, a0);
	return record(env, "InAppBilling.nativeSendData", args);
}

JNIEXPORT void JNICALL Java_com_solsatra_GLSocialLib_GameAPI_GameAPIAndroidGLSocialLib_nativeInit(JNIEnv *env, jclass cls)
{
	jobjectArray args = newArgs(env, 0);
	record(env, "GameAPIAndroidGLSocialLib.nativeInit", args);
}

JNIEXPORT void JNICALL Java_com_solsatra_GLSocialLib_GameAPI_GameAPIAndroidGLSocialLib_nativeGameAPIComplete(JNIEnv *env, jclass cls)
{
	jobjectArray args = newArgs(env, 0);
	record(env, "GameAPIAndroidGLSocialLib.nativeGameAPIComplete", args);
}

JNIEXPORT void JNICALL Java_com_solsatra_GLSocialLib_GameAPI_GameAPIAndroidGLSocialLib_nativeGameAPIDidPlusOneButton(JNIEnv *env, jclass cls)
{
	jobjectArray args = newArgs(env, 0);
	record(env, "GameAPIAndroidGLSocialLib.nativeGameAPIDidPlusOneButton", args);
}

JNIEXPORT void JNICALL Java_com_solsatra_GLSocialLib_GameAPI_GameAPIAndroidGLSocialLib_nativeGameAPIDidNotComplete(JNIEnv *env, jclass cls, jobject a0)
{
	jobjectArray args = newArgs(env, 1);
	(*env)->SetObjectArrayElement(env, args, 0, a0);
	record(env, "GameAPIAndroidGLSocialLib.nativeGameAPIDidNotComplete", args);
}

JNIEXPORT void JNICALL Java_com_solsatra_GLSocialLib_GameAPI_GameAPIAndroidGLSocialLib_nativeGameAPICompleteWithData(JNIEnv *env, jclass cls, jobject a0, jboolean a1, jobject a2)
{
	jobjectArray args = newArgs(env, 3);
	(*env)->SetObjectArrayElement(env, args, 0, a0);
	(*env)->SetObjectArrayElement(env, args, 1, boxBoolean(env, a1));
	(*env)->SetObjectArrayElement(env, args, 2, a2);
	record(env, "GameAPIAndroidGLSocialLib.nativeGameAPICompleteWithData", args);
}

JNIEXPORT void JNICALL Java_com_solsatra_GLSocialLib_PlatformAndroid_nativeInit(JNIEnv *env, jclass cls)
{
	jobjectArray args = newArgs(env, 0);
	record(env, "PlatformAndroid.nativeInit", args);
}

JNIEXPORT void JNICALL Java_com_solsatra_GLSocialLib_facebook_FacebookAndroidGLSocialLib_nativeInit(JNIEnv *env, jclass cls)
{
	jobjectArray args = newArgs(env, 0);
	record(env, "FacebookAndroidGLSocialLib.nativeInit", args);
}

JNIEXPORT void JNICALL Java_com_solsatra_GLSocialLib_facebook_FacebookAndroidGLSocialLib_nativeOnFBDialogDidComplete(JNIEnv *env, jclass cls)
{
	jobjectArray args = newArgs(env, 0);
	record(env, "FacebookAndroidGLSocialLib.nativeOnFBDialogDidComplete", args);
}

JNIEXPORT void JNICALL Java_com_solsatra_GLSocialLib_facebook_FacebookAndroidGLSocialLib_nativeOnFBDialogDidNotComplete(JNIEnv *env, jclass cls)
{
	jobjectArray args = newArgs(env, 0);
	record(env, "FacebookAndroidGLSocialLib.nativeOnFBDialogDidNotComplete", args);
}

JNIEXPORT void JNICALL Java_com_solsatra_GLSocialLib_facebook_FacebookAndroidGLSocialLib_nativeOnFBDataLoad(JNIEnv *env, jclass cls, jobject a0)
{
	jobjectArray args = newArgs(env, 1);
	(*env)->SetObjectArrayElement(env, args, 0, a0);
	record(env, "FacebookAndroidGLSocialLib.nativeOnFBDataLoad", args);
}

JNIEXPORT void JNICALL Java_com_solsatra_GLSocialLib_facebook_FacebookAndroidGLSocialLib_nativeOnFBFailWithError(JNIEnv *env, jclass cls, jobject a0)
{
	jobjectArray args = newArgs(env, 1);
	(*env)->SetObjectArrayElement(env, args, 0, a0);
	record(env, "FacebookAndroidGLSocialLib.nativeOnFBFailWithError", args);
}

JNIEXPORT void JNICALL Java_com_solsatra_GLSocialLib_renren_RenrenAndroidGLSocialLib_nativeInit(JNIEnv *env, jclass cls)
{
	jobjectArray args = newArgs(env, 0);
	record(env, "RenrenAndroidGLSocialLib.nativeInit", args);
}

JNIEXPORT void JNICALL Java_com_solsatra_GLSocialLib_renren_RenrenAndroidGLSocialLib_nativeOnRRDialogDidComplete(JNIEnv *env, jclass cls)
{
	jobjectArray args = newArgs(env, 0);
	record(env, "RenrenAndroidGLSocialLib.nativeOnRRDialogDidComplete", args);
}

JNIEXPORT void JNICALL Java_com_solsatra_GLSocialLib_renren_RenrenAndroidGLSocialLib_nativeOnRRDialogDidNotComplete(JNIEnv *env, jclass cls)
{
	jobjectArray args = newArgs(env, 0);
	record(env, "RenrenAndroidGLSocialLib.nativeOnRRDialogDidNotComplete", args);
}

JNIEXPORT void JNICALL Java_com_solsatra_GLSocialLib_renren_RenrenAndroidGLSocialLib_nativeOnRRFailWithError(JNIEnv *env, jclass cls, jobject a0)
{
	jobjectArray args = newArgs(env, 1);
	(*env)->SetObjectArrayElement(env, args, 0, a0);
	record(env, "RenrenAndroidGLSocialLib.nativeOnRRFailWithError", args);
}

JNIEXPORT void JNICALL Java_com_solsatra_GLSocialLib_renren_RenrenAndroidGLSocialLib_nativeOnRRDataLoad(JNIEnv *env, jclass cls, jobject a0)
{
	jobjectArray args = newArgs(env, 1);
	(*env)->SetObjectArrayElement(env, args, 0, a0);
	record(env, "RenrenAndroidGLSocialLib.nativeOnRRDataLoad", args);
}

JNIEXPORT void JNICALL Java_com_solsatra_GLSocialLib_kakao_KakaoAndroidGLSocialLib_nativeInit(JNIEnv *env, jclass cls)
{
	jobjectArray args = newArgs(env, 0);
	record(env, "KakaoAndroidGLSocialLib.nativeInit", args);
}

JNIEXPORT void JNICALL Java_com_solsatra_GLSocialLib_kakao_KakaoAndroidGLSocialLib_nativeOnKakaoDataLoad(JNIEnv *env, jclass cls, jobject a0)
{
	jobjectArray args = newArgs(env, 1);
	(*env)->SetObjectArrayElement(env, args, 0, a0);
	record(env, "KakaoAndroidGLSocialLib.nativeOnKakaoDataLoad", args);
}

JNIEXPORT void JNICALL Java_com_solsatra_GLSocialLib_kakao_KakaoAndroidGLSocialLib_nativeOnKakaoDataError(JNIEnv *env, jclass cls, jobject a0)
{
	jobjectArray args = newArgs(env, 1);
	(*env)->SetObjectArrayElement(env, args, 0, a0);
	record(env, "KakaoAndroidGLSocialLib.nativeOnKakaoDataError", args);
}

JNIEXPORT void JNICALL Java_com_solsatra_GLSocialLib_weibo_SinaWeiboAndroidGLSocialLib_nativeInit(JNIEnv *env, jclass cls)
{
	jobjectArray args = newArgs(env, 0);
	record(env, "SinaWeiboAndroidGLSocialLib.nativeInit", args);
}

JNIEXPORT void JNICALL Java_com_solsatra_GLSocialLib_weibo_SinaWeiboAndroidGLSocialLib_nativeOnSWDialogDidComplete(JNIEnv *env, jclass cls)
{
	jobjectArray args = newArgs(env, 0);
	record(env, "SinaWeiboAndroidGLSocialLib.nativeOnSWDialogDidComplete", args);
}

JNIEXPORT void JNICALL Java_com_solsatra_GLSocialLib_weibo_SinaWeiboAndroidGLSocialLib_nativeOnSWDialogDidNotComplete(JNIEnv *env, jclass cls)
{
	jobjectArray args = newArgs(env, 0);
	record(env, "SinaWeiboAndroidGLSocialLib.nativeOnSWDialogDidNotComplete", args);
}

JNIEXPORT void JNICALL Java_com_solsatra_GLSocialLib_weibo_SinaWeiboAndroidGLSocialLib_nativeOnSWFailWithError(JNIEnv *env, jclass cls, jobject a0)
{
	jobjectArray args = newArgs(env, 1);
	(*env)->SetObjectArrayElement(env, args, 0, a0);
	record(env, "SinaWeiboAndroidGLSocialLib.nativeOnSWFailWithError", args);
}

JNIEXPORT void JNICALL Java_com_solsatra_GLSocialLib_weibo_SinaWeiboAndroidGLSocialLib_nativeOnSWDataLoad(JNIEnv *env, jclass cls, jobject a0)
{
	jobjectArray args = newArgs(env, 1);
	(*env)->SetObjectArrayElement(env, args, 0, a0);
	record(env, "SinaWeiboAndroidGLSocialLib.nativeOnSWDataLoad", args);
}

JNIEXPORT void JNICALL Java_com_solsatra_GLSocialLib_VK_VKAndroidGLSocialLib_nativeInit(JNIEnv *env, jclass cls)
{
	jobjectArray args = newArgs(env, 0);
	record(env, "VKAndroidGLSocialLib.nativeInit", args);
}

JNIEXPORT void JNICALL Java_com_solsatra_GLSocialLib_VK_VKAndroidGLSocialLib_nativeOnVKDialogDidComplete(JNIEnv *env, jclass cls)
{
	jobjectArray args = newArgs(env, 0);
	record(env, "VKAndroidGLSocialLib.nativeOnVKDialogDidComplete", args);
}

JNIEXPORT void JNICALL Java_com_solsatra_GLSocialLib_VK_VKAndroidGLSocialLib_nativeOnVKDialogDidNotComplete(JNIEnv *env, jclass cls)
{
	jobjectArray args = newArgs(env, 0);
	record(env, "VKAndroidGLSocialLib.nativeOnVKDialogDidNotComplete", args);
}

JNIEXPORT void JNICALL Java_com_solsatra_GLSocialLib_VK_VKAndroidGLSocialLib_nativeOnVKFailWithError(JNIEnv *env, jclass cls)
{
	jobjectArray args = newArgs(env, 0);
	record(env, "VKAndroidGLSocialLib.nativeOnVKFailWithError", args);
}

JNIEXPORT void JNICALL Java_com_solsatra_GLSocialLib_VK_VKAndroidGLSocialLib_nativeOnVKDataLoad(JNIEnv *env, jclass cls, jobject a0)
{
	jobjectArray args = newArgs(env, 1);
	(*env)->SetObjectArrayElement(env, args, 0, a0);
	record(env, "VKAndroidGLSocialLib.nativeOnVKDataLoad", args);
}

JNIEXPORT void JNICALL Java_com_solsatra_glf_GL2JNILib_init(JNIEnv *env, jclass cls)
{
	jobjectArray args = newArgs(env, 0);
	record(env, "GL2JNILib.init", args);
}

JNIEXPORT void JNICALL Java_com_solsatra_glf_GL2JNILib_AnalogicStickEvent(JNIEnv *env, jclass cls, jobject a0, jobject a1, jint a2, jfloat a3, jfloat a4)
{
	jobjectArray args = newArgs(env, 5);
	(*env)->SetObjectArrayElement(env, args, 0, a0);
	(*env)->SetObjectArrayElement(env, args, 1, a1);
	(*env)->SetObjectArrayElement(env, args, 2, boxInt(env, a2));
	(*env)->SetObjectArrayElement(env, args, 3, boxFloat(env, a3));
	(*env)->SetObjectArrayElement(env, args, 4, boxFloat(env, a4));
	record(env, "GL2JNILib.AnalogicStickEvent", args);
}

JNIEXPORT void JNICALL Java_com_solsatra_glf_GL2JNILib_setResourcePath(JNIEnv *env, jclass cls, jobject a0)
{
	jobjectArray args = newArgs(env, 1);
	(*env)->SetObjectArrayElement(env, args, 0, a0);
	record(env, "GL2JNILib.setResourcePath", args);
}

JNIEXPORT void JNICALL Java_com_solsatra_glf_GL2JNILib_RemoveDevice(JNIEnv *env, jclass cls, jobject a0)
{
	jobjectArray args = newArgs(env, 1);
	(*env)->SetObjectArrayElement(env, args, 0, a0);
	record(env, "GL2JNILib.RemoveDevice", args);
}

JNIEXPORT void JNICALL Java_com_solsatra_glf_GL2JNILib_processTouchpadAsPointer(JNIEnv *env, jclass cls, jint a0, jobject a1, jboolean a2)
{
	jobjectArray args = newArgs(env, 3);
	(*env)->SetObjectArrayElement(env, args, 0, boxInt(env, a0));
	(*env)->SetObjectArrayElement(env, args, 1, a1);
	(*env)->SetObjectArrayElement(env, args, 2, boxBoolean(env, a2));
	record(env, "GL2JNILib.processTouchpadAsPointer", args);
}

JNIEXPORT void JNICALL Java_com_solsatra_glf_GL2JNILib_OnIGPClosed(JNIEnv *env, jclass cls)
{
	jobjectArray args = newArgs(env, 0);
	record(env, "GL2JNILib.OnIGPClosed", args);
}

JNIEXPORT void JNICALL Java_com_solsatra_glf_GL2JNILib_OnKeyDown(JNIEnv *env, jclass cls, jint a0)
{
	jobjectArray args = newArgs(env, 1);
	(*env)->SetObjectArrayElement(env, args, 0, boxInt(env, a0));
	record(env, "GL2JNILib.OnKeyDown", args);
}

JNIEXPORT void JNICALL Java_com_solsatra_glf_GL2JNILib_OnKeyUp(JNIEnv *env, jclass cls, jint a0)
{
	jobjectArray args = newArgs(env, 1);
	(*env)->SetObjectArrayElement(env, args, 0, boxInt(env, a0));
	record(env, "GL2JNILib.OnKeyUp", args);
}

JNIEXPORT void JNICALL Java_com_solsatra_glf_GL2JNILib_touchEvent(JNIEnv *env, jclass cls, jint a0, jint a1, jint a2, jint a3)
{
	jobjectArray args = newArgs(env, 4);
	(*env)->SetObjectArrayElement(env, args, 0, boxInt(env, a0));
	(*env)->SetObjectArrayElement(env, args, 1, boxInt(env, a1));
	(*env)->SetObjectArrayElement(env, args, 2, boxInt(env, a2));
	(*env)->SetObjectArrayElement(env, args, 3, boxInt(env, a3));
	record(env, "GL2JNILib.touchEvent", args);
}

JNIEXPORT void JNICALL Java_com_solsatra_glf_GL2JNILib_SplashScreenFunc(JNIEnv *env, jclass cls, jobject a0)
{
	jobjectArray args = newArgs(env, 1);
	(*env)->SetObjectArrayElement(env, args, 0, a0);
	record(env, "GL2JNILib.SplashScreenFunc", args);
}

JNIEXPORT void JNICALL Java_com_solsatra_glf_GL2JNILib_OnKeyboardClosed(JNIEnv *env, jclass cls)
{
	jobjectArray args = newArgs(env, 0);
	record(env, "GL2JNILib.OnKeyboardClosed", args);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftFBHM_PushNotification_SimplifiedAndroidUtils_nativeSendPNData(JNIEnv *env, jclass cls, jobject a0)
{
	jobjectArray args = newArgs(env, 1);
	(*env)->SetObjectArrayElement(env, args, 0, a0);
	record(env, "SimplifiedAndroidUtils.nativeSendPNData", args);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftFBHM_PushNotification_SimplifiedAndroidUtils_nativeSendRegistrationData(JNIEnv *env, jclass cls, jobject a0)
{
	jobjectArray args = newArgs(env, 1);
	(*env)->SetObjectArrayElement(env, args, 0, a0);
	record(env, "SimplifiedAndroidUtils.nativeSendRegistrationData", args);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_ANMP_GloftFBHM_DataSharing_doNativeInit(JNIEnv *env, jclass cls)
{
	jobjectArray args = newArgs(env, 0);
	record(env, "DataSharing.doNativeInit", args);
}
