#!/bin/bash
# Build step run by Maven (generate-sources): puts the classes of the unpacked AARs on the class path and compiles
# the app's resources with each AAR's res/ through Debian's aapt into R classes and a resource apk for Robolectric.
set -euo pipefail
T=${1:-target}
mkdir -p $T/classes $T/test-classes $T/generated-sources/r
for f in $T/aar-files/*.aar $T/aar-files-test/*.aar; do
  [ -f "$f" ] || continue
  d=$T/aars/$(basename "$f" .aar); case "$f" in *-test/*) d=$T/aars-test/$(basename "$f" .aar);; esac
  [ -d "$d" ] || { mkdir -p "$d" && unzip -o -q "$f" -d "$d"; }
done
RES_ARGS=()
PKGS=()
for d in $T/aars/*/; do
  [ -f "$d/classes.jar" ] && unzip -o -q "$d/classes.jar" -d $T/classes
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -o -q "$j" -d $T/classes; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  case "$pkg" in ""|me.dm7.*) ;; *) PKGS+=("$pkg");; esac
done
for d in $T/aars-test/*/; do
  [ -f "$d/classes.jar" ] && unzip -o -q "$d/classes.jar" -d $T/test-classes
done
PKGS+=(com.calrilor.pullrefreshview)
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "$EXTRA"
# The tree holds its own Manifest class.
rm -f $T/generated-sources/r/com/fennotra/afa/buyers/afa_buyers/Manifest.java
# Robolectric finds the manifest and the resource apk through this test resource.
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(cd $T && pwd)/resources.ap_
android_custom_package=com.fennotra.afa.buyers.afa_buyers
PROPS
