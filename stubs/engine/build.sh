#!/bin/sh
# Builds the stand-in for the native engine libraries: the JNI bridge in this folder, installed
# under the three names that the bindings load.   build.sh <out-dir> <java.home>
set -e
out=$1
jdk=$2
here=$(dirname "$0")
mkdir -p "$out"
gcc -shared -fPIC -O2 -Wall -I"$jdk/include" -I"$jdk/include/linux" \
    -o "$out/libsbengjni.so" "$here/bridge.c" -lffi
cp "$out/libsbengjni.so" "$out/libsbchkjni.so"
cp "$out/libsbengjni.so" "$out/libsbpcrjni.so"
