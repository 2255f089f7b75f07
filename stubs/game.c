/* Stand-in for libgame.so, the native game engine, which this project does not hold or rebuild.
 * It only receives StartActivity.EndPay(int), the "recharge OK" call, and writes the pay type it
 * received to standard error (standard output would corrupt surefire's channel). */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_xApp_com_StartActivity_EndPay(JNIEnv *env, jclass cls, jint PayType)
{
	fprintf(stderr, "libgame stand-in: EndPay(%d)\n", (int) PayType);
}
