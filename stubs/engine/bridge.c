/*
 * Stand-in for the native engine libraries (sbengjni, sbchkjni, sbpcrjni): a small JNI bridge that
 * binds each static native of a binding class to the public static method of the same name and
 * signature in the Java class standin.<cls>, through a libffi closure per method.
 */
#include <jni.h>
#include <ffi.h>
#include <stdlib.h>
#include <string.h>

typedef struct {
    jclass target;          /* global ref to standin.<cls> */
    jmethodID method;
    char ret;               /* descriptor letter of the return type */
    int nargs;
    char *args;             /* descriptor letters of the parameters */
} Binding;

static ffi_type *ffiType(char c)
{
    switch (c) {
    case 'Z': return &ffi_type_uint8;
    case 'B': return &ffi_type_sint8;
    case 'C': return &ffi_type_uint16;
    case 'S': return &ffi_type_sint16;
    case 'I': return &ffi_type_sint32;
    case 'J': return &ffi_type_sint64;
    case 'F': return &ffi_type_float;
    case 'D': return &ffi_type_double;
    case 'V': return &ffi_type_void;
    default:  return &ffi_type_pointer;
    }
}

/* The letters of a method descriptor's parameters ('L' for any object or array), and its return. */
static int parseDescriptor(const char *sig, char *args, char *ret)
{
    int n = 0;
    const char *p = sig + 1;
    while (*p != ')') {
        char c = *p;
        while (*p == '[') p++;
        if (*p == 'L') p = strchr(p, ';');
        p++;
        args[n++] = (c == '[') ? 'L' : c;
    }
    p++;
    *ret = (*p == '[') ? 'L' : *p;
    return n;
}

static void handler(ffi_cif *cif, void *result, void **values, void *data)
{
    Binding *b = (Binding *) data;
    JNIEnv *env = *(JNIEnv **) values[0];
    jvalue jargs[256];
    int i;
    (void) cif;
    for (i = 0; i < b->nargs; i++) {
        void *v = values[i + 2];
        switch (b->args[i]) {
        case 'Z': jargs[i].z = *(jboolean *) v; break;
        case 'B': jargs[i].b = *(jbyte *) v; break;
        case 'C': jargs[i].c = *(jchar *) v; break;
        case 'S': jargs[i].s = *(jshort *) v; break;
        case 'I': jargs[i].i = *(jint *) v; break;
        case 'J': jargs[i].j = *(jlong *) v; break;
        case 'F': jargs[i].f = *(jfloat *) v; break;
        case 'D': jargs[i].d = *(jdouble *) v; break;
        default:  jargs[i].l = *(jobject *) v; break;
        }
    }
    switch (b->ret) {
    case 'V': (*env)->CallStaticVoidMethodA(env, b->target, b->method, jargs); break;
    case 'Z': *(ffi_arg *) result = (*env)->CallStaticBooleanMethodA(env, b->target, b->method, jargs); break;
    case 'B': *(ffi_sarg *) result = (*env)->CallStaticByteMethodA(env, b->target, b->method, jargs); break;
    case 'C': *(ffi_arg *) result = (*env)->CallStaticCharMethodA(env, b->target, b->method, jargs); break;
    case 'S': *(ffi_sarg *) result = (*env)->CallStaticShortMethodA(env, b->target, b->method, jargs); break;
    case 'I': *(ffi_sarg *) result = (*env)->CallStaticIntMethodA(env, b->target, b->method, jargs); break;
    case 'J': *(jlong *) result = (*env)->CallStaticLongMethodA(env, b->target, b->method, jargs); break;
    case 'F': *(jfloat *) result = (*env)->CallStaticFloatMethodA(env, b->target, b->method, jargs); break;
    case 'D': *(jdouble *) result = (*env)->CallStaticDoubleMethodA(env, b->target, b->method, jargs); break;
    default:  *(jobject *) result = (*env)->CallStaticObjectMethodA(env, b->target, b->method, jargs); break;
    }
}

/* Binds one native (name, descriptor) of cls to the same method of target. */
static int bindOne(JNIEnv *env, jclass cls, jclass target, const char *name, const char *sig)
{
    Binding *b = calloc(1, sizeof(Binding));
    ffi_cif *cif = calloc(1, sizeof(ffi_cif));
    ffi_type **types;
    void *code;
    ffi_closure *closure;
    JNINativeMethod m;
    int i;

    b->args = malloc(strlen(sig) + 1);
    b->nargs = parseDescriptor(sig, b->args, &b->ret);
    b->target = target;
    b->method = (*env)->GetStaticMethodID(env, target, name, sig);
    if (b->method == NULL)
        return -1;
    types = calloc(b->nargs + 2, sizeof(ffi_type *));
    types[0] = &ffi_type_pointer;
    types[1] = &ffi_type_pointer;
    for (i = 0; i < b->nargs; i++)
        types[i + 2] = ffiType(b->args[i]);
    if (ffi_prep_cif(cif, FFI_DEFAULT_ABI, b->nargs + 2, ffiType(b->ret), types) != FFI_OK)
        return -1;
    closure = ffi_closure_alloc(sizeof(ffi_closure), &code);
    if (closure == NULL || ffi_prep_closure_loc(closure, cif, handler, b, code) != FFI_OK)
        return -1;
    m.name = (char *) name;
    m.signature = (char *) sig;
    m.fnPtr = code;
    return (*env)->RegisterNatives(env, cls, &m, 1);
}

/*
 * Asks standin.Bridge for the natives of cls that standin.<name> implements (name and descriptor
 * pairs), binds each, then calls standin.<name>._init() where there is one.
 */
static void bindClass(JNIEnv *env, jclass cls, const char *name)
{
    char targetName[64] = "standin/";
    jclass bridge, target;
    jmethodID natives, init;
    jobjectArray pairs;
    jsize i, n;

    strcat(targetName, name);
    target = (*env)->FindClass(env, targetName);
    bridge = (*env)->FindClass(env, "standin/Bridge");
    if (target == NULL || bridge == NULL)
        return;
    target = (*env)->NewGlobalRef(env, target);
    natives = (*env)->GetStaticMethodID(env, bridge, "natives",
                                        "(Ljava/lang/Class;Ljava/lang/Class;)[Ljava/lang/String;");
    if (natives == NULL)
        return;
    pairs = (*env)->CallStaticObjectMethod(env, bridge, natives, cls, target);
    if (pairs == NULL)
        return;
    n = (*env)->GetArrayLength(env, pairs);
    for (i = 0; i + 1 < n; i += 2) {
        jstring jn = (*env)->GetObjectArrayElement(env, pairs, i);
        jstring js = (*env)->GetObjectArrayElement(env, pairs, i + 1);
        const char *mn = (*env)->GetStringUTFChars(env, jn, NULL);
        const char *ms = (*env)->GetStringUTFChars(env, js, NULL);
        /* RegisterNatives keeps no pointer to the strings, but the closure's lookup needs them. */
        bindOne(env, cls, target, strdup(mn), strdup(ms));
        (*env)->ReleaseStringUTFChars(env, jn, mn);
        (*env)->ReleaseStringUTFChars(env, js, ms);
        (*env)->DeleteLocalRef(env, jn);
        (*env)->DeleteLocalRef(env, js);
        if ((*env)->ExceptionCheck(env))
            return;
    }
    init = (*env)->GetStaticMethodID(env, target, "_init", "()V");
    if (init == NULL)
        (*env)->ExceptionClear(env);
    else
        (*env)->CallStaticVoidMethod(env, target, init);
}

#define INIT(cls) \
    JNIEXPORT void JNICALL Java_com_welrolin_sb_##cls##__1init(JNIEnv *env, jclass c) \
    { bindClass(env, c, #cls); }

INIT(sb)
INIT(sbpcm)
INIT(sbchk)
INIT(sbpcr)
INIT(sbdflt)
INIT(sbid)
INIT(sbewc)
INIT(sbengsb)
INIT(mt)
