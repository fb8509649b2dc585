#!/bin/sh
# Builds the raknet_jni stand-in: stubs/native/build.sh [output dir, default target/native]
# giving <dir>/libraknet_jni.so. JAVA_HOME defaults to the JDK of the javac on PATH.
set -e
ROOT=$(cd "$(dirname "$0")/../.." && pwd)
OUT=${1:-$ROOT/target/native}
JAVA_HOME=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p "$OUT"
gcc -shared -fPIC -O2 -Wall -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
    "$ROOT/stubs/native/raknet_jni.c" -o "$OUT/libraknet_jni.so" -lpthread
