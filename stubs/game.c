/* Stand-in for the game's native library libgame: JNIInit and gotItem return and do nothing more. */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_go_TapTap_TapTap_JNIInit(JNIEnv *env, jclass cls) {
}

JNIEXPORT void JNICALL Java_com_go_TapTap_TapTap_gotItem(JNIEnv *env, jclass cls, jstring itemID) {
}
