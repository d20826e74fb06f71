#!/usr/bin/env bash
# Build step run by Maven: puts each AAR's classes beside the app's, makes R for the app and for
# every AAR with resources with Debian's aapt, and tells Robolectric where the compiled resources
# and the manifest are. $1 is the framework-res.apk to link against.
set -e
cd "$(dirname "$0")"
out=target; gen=$out/generated-sources/r
mkdir -p $out/classes/com/android/tools $gen
res=(-S src/main/res); packages=()
for file in $out/aar/*.aar; do
  aar=${file%.aar}
  unzip -qo "$file" classes.jar 'res/*' AndroidManifest.xml -d "$aar" 2>/dev/null || true
  unzip -qo "$aar/classes.jar" -d $out/classes
  if [ -d "$aar/res" ]; then
    res+=(-S "$aar/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -I "$1" \
  -J $gen ${extra:+--extra-packages $extra} -F $out/resources.ap_
cat > $out/classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$out/resources.ap_
android_custom_package=com.jiuyun.iot
END
