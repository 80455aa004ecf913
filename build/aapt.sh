#!/usr/bin/env bash
# Android resource step for the Maven build (runs in generate-sources).
#  $1 = project basedir, $2 = project.build.directory, $3 = framework-res.apk
# Inputs : target/aar/main/<groupId>.<artifactId>.aar  (runtime AARs, copied by maven-dependency-plugin)
#          target/aar/test/<groupId>.<artifactId>.aar  (all test-scope AARs)
# Outputs: target/classes/...             (classes.jar of every runtime AAR, extracted)
#          target/test-classes/...        (classes.jar of every test-only AAR, extracted)
#          target/generated-sources/aapt/ (R.java for the app package and every AAR package)
#          target/android/resources.ap_   (compiled resources + manifest, for Robolectric)
#          target/test-classes/com/android/tools/test_config.properties
set -euo pipefail
BASE=$1; TARGET=$2; FRAMEWORK=$3
AAR=$TARGET/aar
GEN=$TARGET/generated-sources/aapt
OUT=$TARGET/android
mkdir -p "$TARGET/classes" "$TARGET/test-classes/com/android/tools" "$GEN" "$OUT"

# unzip is ~10x faster than a JVM per archive; fall back to the JDK's jar tool
unz() { # $1 = archive, $2 = destination dir
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}

# unzip each copied .aar into a directory of the same name (minus .aar)
main_aars=(); test_aars=()
for f in "$AAR"/main/*.aar; do main_aars+=("${f%.aar}"); done
for f in "$AAR"/test/*.aar; do   # test scope lists everything: keep only the test-only ones
  [ -f "$AAR/main/$(basename "$f")" ] || test_aars+=("${f%.aar}")
done
for d in "${main_aars[@]}" "${test_aars[@]}"; do
  rm -rf "$d"; mkdir -p "$d"; unz "$d.aar" "$d"
done

extract() { # $1 = destination classes dir, $2.. = unpacked AAR dirs
  local dest=$1; shift
  for d in "$@"; do
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unz "$j" "$dest"; fi
    done
  done
  rm -f "$dest/META-INF/MANIFEST.MF"
}
extract "$TARGET/classes" "${main_aars[@]}"
extract "$TARGET/test-classes" "${test_aars[@]}"

# aapt v1 rejects re-declaring the format of a framework attr inside <declare-styleable>
# (constraintlayout 2.x: <attr format="float" name="android:alpha"/> -> 'Attribute "android:alpha" has
# already been defined'); aapt2 ignores it. Drop the format on android: attrs in library values.
# Other aapt2-only syntax found in AARs, rewritten for aapt v1:
#  - <id name="x"/> (savedstate 1.1.0)            -> <item type="id" name="x"/>
#  - @id/x used before its @+id/x (material 1.3.0) -> declare every referenced id in values/
for d in "${main_aars[@]}"; do
  [ -d "$d/res" ] || continue
  for v in "$d"/res/values*/*.xml; do
    [ -f "$v" ] || continue
    sed -i -E 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g; s/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g; s/<id name="([^"]*)" *\/>/<item type="id" name="\1"\/>/g' "$v"
  done
  declared=$(cat "$d"/res/values/*.xml 2>/dev/null | grep -oE '<item (type="id" name="[^"]*"|name="[^"]*" type="id")' | grep -oE 'name="[^"]*"' | sed 's/name="//; s/"//' | sort -u || true)
  ids=$(grep -rhoE '@id/[A-Za-z0-9_.]+' "$d/res" --include='*.xml' | sed 's#@id/##' | sort -u | comm -23 - <(echo "$declared") || true)
  if [ -n "$ids" ]; then
    mkdir -p "$d/res/values"
    { echo '<resources>'; for i in $ids; do echo "  <item type=\"id\" name=\"$i\"/>"; done; echo '</resources>'; } > "$d/res/values/zz_aapt1_ids.xml"
  fi
done

res_args=(-S "$BASE/src/main/res")
# resources of the stand-ins in stubs/ (an overlay: the app's own res wins)
[ -d "$BASE/stubs/res" ] && res_args+=(-S "$BASE/stubs/res")
pkgs=()
for d in "${main_aars[@]}"; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
# the other packages whose R the code imports
pkgs+=(com.app.ixvino com.velsalin.fireworklibrary com.appsamurai.peltedor)
# the R of the stand-ins' libraries (resources in stubs/res)
pkgs+=(com.travijuu.numberpicker.library com.paytm.pgsdk net.cachapa.expandablelayout)
extra=$(IFS=:; echo "${pkgs[*]}")
asset_args=()
[ -d "$BASE/src/main/assets" ] && asset_args=(-A "$BASE/src/main/assets")

cmd=(aapt package -f -m --auto-add-overlay --no-version-vectors
  -M "$BASE/src/main/AndroidManifest.xml"
  -I "$FRAMEWORK"
  "${res_args[@]}" "${asset_args[@]}"
  --extra-packages "$extra"
  -J "$GEN"
  --output-text-symbols "$OUT"
  -F "$OUT/resources.ap_")
printf '%q ' "${cmd[@]}" > "$OUT/aapt-command.txt"
"${cmd[@]}"

app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
# Robolectric 4.18.1 (DefaultManifestFactory) reads only these three keys
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$app_pkg
PROPS
