#!/usr/bin/env bash
# Android part of the Maven build (called by maven-antrun-plugin in generate-sources):
# unpacks the AARs, puts their classes on the class paths (target/classes, and target/test-classes for the
# test-only ones), takes the two viewpagerindicator classes that Login uses from its apklib, and runs
# Debian's aapt to make R (for the app and each library package) and the resource apk Robolectric reads.
set -euo pipefail
T=$1
ROOT=$(cd "$(dirname "$0")/.." && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
X=$T/aar-x
mkdir -p "$X" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/generated-sources/viewpagerindicator"

res_args=(-S "$ROOT/src/main/res")
packages=()
unpack() { # aar, classes dir
  local d=$X/$(basename "$1" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -q -o "$1" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$2"
    done
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # AndroidX res repeats the support library's under the same names: link one copy, give both packages R.
    case $(basename "$d") in androidx.*) ;; *) res_args+=(-S "$d/res") ;; esac
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
}
for aar in "$T"/aar/main/*.aar; do unpack "$aar" "$T/classes"; done
for aar in "$T"/aar/test/*.aar; do unpack "$aar" "$T/test-classes"; done

VPI=$T/apklib/viewpagerindicator
[ -f "$VPI/AndroidManifest.xml" ] || unzip -q -o "$T/apklib/library.apklib" -d "$VPI"
mkdir -p "$T/generated-sources/viewpagerindicator/com/viewpagerindicator"
cp "$VPI"/src/com/viewpagerindicator/{CirclePageIndicator,PageIndicator}.java \
   "$T/generated-sources/viewpagerindicator/com/viewpagerindicator/"
res_args+=(-S "$VPI/res")
packages+=(com.viewpagerindicator)

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$ROOT/src/main/AndroidManifest.xml" "${res_args[@]}" -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" --extra-packages "$extra" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.lorsalix.sainikpublicschoolb
PROPS
