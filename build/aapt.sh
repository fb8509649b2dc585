#!/usr/bin/env bash
# Build step (generate-sources): unpacks each AAR that Maven copied, puts its classes on the class path,
# generates R for the app, for each package whose R the code names and for each AAR, and packages the
# resource APK and the test_config.properties that Robolectric reads. Also gives each plug-in package (one with
# com.quaralia.<name>.plugin.ApplicationLogic) its BuildConfig.VERSION_NAME: $1, the pom's version.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
res=(-S src/main/res)
pkgs=com.quaralia.ui:com.quaralia.ejs:com.quaralia.sso:com.quaralia.testtool:com.quaralia.android.workflow.container:com.weldenor.mediasdk
for f in $T/aar-files/*.aar; do
  d=$T/aar/$(basename "$f" .aar)
  if [ ! -d "$d" ]; then
    unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d $T/classes -x 'META-INF/*' 2>/dev/null || true; fi
    done
  fi
  if [ -d "$d/res" ]; then
    res+=(-S "$d/res")
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
if [ -d src/main/assets ]; then res+=(-A src/main/assets); fi
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res[@]}" \
  -I $FRAMEWORK --extra-packages "$pkgs" \
  -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.quaralia.app
PROPS
for logic in src/main/java/com/quaralia/*/plugin/ApplicationLogic.java stubs/com/quaralia/*/plugin/ApplicationLogic.java; do
  name=$(basename "$(dirname "$(dirname "$logic")")")
  mkdir -p $T/generated-sources/r/com/quaralia/$name
  printf 'package com.quaralia.%s;\n\npublic final class BuildConfig {\n    public static final String VERSION_NAME = "%s";\n}\n' \
    "$name" "$1" > $T/generated-sources/r/com/quaralia/$name/BuildConfig.java
done
