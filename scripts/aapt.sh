#!/usr/bin/env bash
# Run by pom.xml in generate-sources (cwd = project dir), after maven-dependency-plugin has copied
# every AAR of the dependency tree to target/aar/main (compile scope) and target/aar/test (test only).
#  1. each AAR's classes.jar (+ libs/*.jar) -> target/classes or target/test-classes
#  2. ONE aapt call -> R.java for the app and for every AAR package, plus the binary resource APK
#     (one call, so the ids in R.java and in the APK agree)
#  3. com/android/tools/test_config.properties, which Robolectric reads from the test class path
set -euo pipefail
shopt -s nullglob
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$PWD/src/main/AndroidManifest.xml
ASSETS=$PWD/src/main/assets; [ -d "$ASSETS" ] || ASSETS=$PWD/target/assets
APP_PKG=$(grep -o 'package="[^"]*"' "$MANIFEST" | head -1 | cut -d'"' -f2)
T=$PWD/target
GEN=$T/generated-sources/r
# (a build before this one copied them on into target/classes: take them back out of Kotlin's sight)
if [ -d "$T/androidx-classes" ]; then (cd "$T/androidx-classes" && find . -type f) | (cd "$T/classes" 2>/dev/null && xargs -r rm -f) || true; fi
rm -rf "$GEN" "$T/androidx-classes" && mkdir -p "$GEN" "$ASSETS" "$T/classes" "$T/test-classes/com/android/tools"

unpack() {  # unpack AAR $1 next to itself, its jars' classes into $2
  local d=${1%.aar}
  rm -rf "$d" && unzip -qo "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qqo "$j" -x 'META-INF/*' -d "$2" >/dev/null || [ $? -eq 11 ]; fi  # 11: nothing but META-INF
  done
}

res=(-S src/main/res)   # the first -S wins: app resources override library ones
pkgs=(com.aldes.AldesConnect)   # BuildConfig.APPLICATION_ID: 12 files import its R
for f in "$T"/aar/main/*.aar; do
  d=${f%.aar}
  case ${f##*/} in
    androidx.core.*) unpack "$f" "$T/classes"; continue ;;   # AndroidX: classes only (see pom.xml)
    # The rest of AndroidX waits in target/androidx-classes until Kotlin has compiled (pom.xml copies it
    # on): with androidx.fragment in sight, kotlinx.android.synthetic serves AndroidX fragments only.
    androidx.*) unpack "$f" "$T/androidx-classes"; continue ;;
  esac
  unpack "$f" "$T/classes"
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
for f in "$T"/aar/test/*.aar; do unpack "$f" "$T/test-classes"; done
# maven-resources-plugin skips files dated 1970 (as some AndroidX jars stamp them), so date them now
if [ -d "$T/androidx-classes" ]; then find "$T/androidx-classes" -type f -exec touch {} +; fi

aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" "${res[@]}" -A "$ASSETS" -I "$FRAMEWORK" \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
  -J "$GEN" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_merged_assets=$ASSETS
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
