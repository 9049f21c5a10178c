#!/usr/bin/env bash
# Prepares Android bits for a plain-Maven build (called by exec-maven-plugin in generate-sources).
#  1. Replaces the dummy target/unpacked-libs/<g-initials>_<artifactId>_<version>/classes.jar files that
#     android-maven-plugin's lifecycle participant put on the class path with each AAR's real classes.jar.
#  2. Runs Debian's aapt over app res + every AAR's res: R.java for the app package and every library package,
#     and a binary resources APK (resources.ap_) for Robolectric.
#  3. Writes com/android/tools/test_config.properties for Robolectric.
#  4. Writes R2 (ButterKnife) beside module_videoedit's R, with the same constant ids.
# usage: android-prepare.sh <basedir> <builddir> <app-package> <own-library-packages, colon-separated>
set -euo pipefail
B=$1; T=$2; PKG=$3; LIBS=${4:-}
AARS=$T/aars                     # filled by dependency:copy-dependencies (includeTypes=aar, useRepositoryLayout=true)
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
GEN=$T/generated-sources/r
TRES=$T/generated-test-resources/robolectric
rm -rf "$GEN"; mkdir -p "$GEN" "$TRES/com/android/tools" "$T/unpacked-libs"

# unpack each .aar next to itself (once)
for f in $(find "$AARS" -name '*.aar'); do
  d=$(dirname "$f")
  if [ ! -f "$d/.unpacked" ] || [ "$f" -nt "$d/.unpacked" ]; then
    (cd "$d" && unzip -q -o "$(basename "$f")" && rm -rf jni && touch .unpacked)
    # aapt1 (Debian) vs. aapt2-era AARs:
    #  - <attr name="android:x" format=".."/> inside declare-styleable is a re-definition for aapt1
    #    ("Attribute android:x has already been defined"): drop the format;
    #  - <id name="x"/> is unknown to aapt1 ("Found tag id where item is expected"): write <item type="id" name="x"/>.
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
        -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    fi
  fi
done
resargs=(-S "$B/src/main/res"); pkgs=()
# app res first (wins), then every AAR res dir in path order (aapt1: the first -S holding a resource wins)
while IFS= read -r m; do
  d=$(dirname "$m"); v=$(basename "$d"); a=$(basename "$(dirname "$d")")
  g=$(dirname "$(dirname "$d")"); g=${g#$AARS/}
  short=$(echo "$g" | tr '/' '\n' | cut -c1 | tr -d '\n')
  dest=$T/unpacked-libs/${short}_${a}_${v}
  mkdir -p "$dest"
  if [ -f "$d/classes.jar" ]; then cp -f "$d/classes.jar" "$dest/classes.jar"; fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then resargs+=(-S "$d/res"); fi
  p=$(grep -o 'package="[^"]*"' "$m" | head -1 | sed 's/package="//; s/"//')
  [ -n "$p" ] && [ "$p" != "$PKG" ] && pkgs+=("$p")
done < <(find "$AARS" -name AndroidManifest.xml | sort)

pkgs+=(${LIBS//:/ })
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
assets=(); [ -d "$B/src/main/assets" ] && assets=(-A "$B/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" "${resargs[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" -J "$GEN" -F "$T/resources.ap_" \
  --custom-package "$PKG" --extra-packages "$extra" --output-text-symbols "$T"

R=$GEN/com/zenvatro/module_videoedit
[ -f "$R/R.java" ] && sed 's/public final class R {/public final class R2 {/' "$R/R.java" > "$R/R2.java"

cat > "$TRES/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_merged_assets=$B/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
PROPS
echo "android-prepare: $(echo "${pkgs[@]}" | wc -w) library packages, R.java in $GEN, resources in $T/resources.ap_"
