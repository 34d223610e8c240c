#!/bin/bash
# Unpacks the android.support AARs onto the class path and runs aapt over the app's resources
# and every AAR's res/, giving R.java for the app and each library package.
set -e
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar/x && mkdir -p $T/aar/x $T/classes $T/test-classes $T/generated-sources/r
RES=(); PKGS=()
for aar in $T/aar/test/*.aar $T/aar/main/*.aar; do
  [ -f "$aar" ] || continue
  name=$(basename "$aar" .aar)
  out=$T/classes
  if [[ $aar == $T/aar/test/* ]]; then
    [ -f "$T/aar/main/$name.aar" ] && continue
    out=$T/test-classes
  fi
  d=$T/aar/x/$name
  mkdir -p "$d" && unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out" -x 'META-INF/*'
  done
  if [ $out = $T/classes ]; then
    [ -d "$d/res" ] && RES+=(-S "$d/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  -F $T/resources.ap_ ${EXTRA:+--extra-packages $EXTRA}
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.norvino.calligraphyroom
P
