#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (pom.xml): puts the classes of the unpacked AARs (target/aars.txt)
# on the class path (target/classes), and has Debian's aapt make R.java for the app and for every
# library package whose R the AARs' classes use, plus the compiled resources that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/generated-sources/r $T/test-config/com/android/tools
res=(-S src/main/res)
pkgs=()
rm -rf $T/aar
for f in $(tr ':' ' ' < $T/aars.txt); do
  d=$T/aar/$(basename "$(dirname "$(dirname "$(dirname "$f")")")")-$(basename "$f" .aar); mkdir -p "$d"; unzip -qqo "$f" 'classes.jar' 'res/*' 'AndroidManifest.xml' -d "$d" 2>/dev/null || true
done
for aar in $T/aar/*/; do
  [ -f "$aar/classes.jar" ] && (unzip -qqo "$aar/classes.jar" -x 'META-INF/*' -d $T/aar-classes 2>/dev/null || true)
  [ -d "$aar/res" ] && res+=(-S "$aar/res")
  if [ -f "$aar/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ -d "$aar/res" ] && pkgs+=("$p")
  fi
done
# The WeChat SDK's classes say Java 7 but carry no stack map frames, which the JVM's verifier refuses;
# marked Java 6 they are verified the older way, as the JVM does for such class files.
python3 - <<'PY'
import pathlib
for p in pathlib.Path('target/aar-classes/com/tencent').rglob('*.class'):
    b = bytearray(p.read_bytes())
    if b[7] == 51:
        b[7] = 50
        p.write_bytes(b)
PY
cp -r $T/aar-classes/. $T/classes/
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I $FRAMEWORK -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_
cat > $T/test-config/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.jalvedor.app.Huntun
PROPS
