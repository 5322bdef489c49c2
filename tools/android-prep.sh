#!/usr/bin/env bash
# Pre-compile step for an Android app built by Maven (run by exec-maven-plugin in generate-sources).
#  in:  target/aar/main/*.aar  (compile+runtime-scope AARs, copied by maven-dependency-plugin)
#       target/aar/all/*.aar   (all AARs incl. test scope)
#       $2: the app's own packages that import an R of their own (aapt --extra-packages, colon-separated)
#  out: AAR classes.jar (+ libs/*.jar) unpacked into target/classes (main) / target/test-classes (test-only)
#       target/generated-sources/r/**/R.java   app R (aapt) + one R per AAR package with a non-empty R.txt,
#                                              trimmed to that R.txt, ids from the app's R.txt (tools/lib-r.pl)
#       target/app-res.apk                     binary resources (resources.arsc + compiled xml) for Robolectric
set -euo pipefail
BASEDIR=${1:-$(pwd)}
EXTRA_PACKAGES=${2:-}
cd "$BASEDIR"
T=target
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "android-prep: '$AAPT' not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-prep: $FRAMEWORK_RES missing (apt-get install android-framework-res)" >&2; exit 1; }

STAMP=$T/aar/.prep-done
# up to date? (nothing newer than the stamp among the inputs) -> skip (keeps R.java timestamps)
inputs=(pom.xml src/main "$(dirname "$0")" "$T"/aar/all)
if [ -f "$STAMP" ] && [ -f "$T/app-res.apk" ] && \
   [ -z "$(find "${inputs[@]}" -newer "$STAMP" -not -path 'src/main/java/*' -not -path 'src/main/kotlin/*' -print -quit 2>/dev/null)" ]; then
  echo "android-prep: up to date"; exit 0
fi

X=$T/aar/x                      # one extracted folder per AAR
rm -rf "$X" "$T/generated-sources/r" "$T/app-res.apk" "$STAMP"
mkdir -p "$X" "$T/classes" "$T/test-classes" "$T/generated-sources/r"

res_args=() ; asset_args=() ; libr=()
[ -d src/main/res ] && res_args+=(-S src/main/res)
[ -d src/main/assets ] && asset_args+=(-A src/main/assets)
for aar in "$T"/aar/all/*.aar; do
  name=$(basename "$aar" .aar)
  d=$X/$name
  mkdir -p "$d"
  unzip -q -o "$aar" -d "$d"
  if [ -f "$T/aar/main/$name.aar" ]; then out=$T/classes; else out=$T/test-classes; fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$out"
  done
  # resources / R classes only for main (compile-scope) AARs
  if [ "$out" = "$T/classes" ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt1 vs. AGP-era AAR values: '<id name=x/>' is aapt2-only syntax; '<attr name="android:x" format=..>'
    # inside a declare-styleable would re-define a framework attr for aapt1 -> drop the format
    find "$d/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e '
      s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
      s{(<attr\b[^>]*>)}{ my $t=$1; $t=~s/\s+format="[^"]*"// if $t=~/name="android:/; $t }ge;' {} +
    # aapt1 can't resolve '@id/x' when x is first declared ('@+id/x') in a file compiled later
    find "$d/res" -name '*.xml' -not -path '*/values*' -exec perl -pi -e 's{"\@id/}{"\@+id/}g' {} +
    res_args+=(-S "$d/res")
  fi
  [ "$out" = "$T/classes" ] && [ -d "$d/assets" ] && asset_args+=(-A "$d/assets")
  # a library R class for every compile-scope AAR whose R.txt is not empty (its code may use it)
  if [ "$out" = "$T/classes" ] && [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && libr+=("$pkg=$d/R.txt")
  fi
done

mkdir -p "$T/r-txt"
# one aapt run: app R.java + R.txt (all ids) + resource apk, so ids agree everywhere.
# -S order = priority: app first, then the libraries (later ones are overlays: --auto-add-overlay)
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml \
  "${res_args[@]}" "${asset_args[@]}" \
  -I "$FRAMEWORK_RES" \
  ${EXTRA_PACKAGES:+--extra-packages "$EXTRA_PACKAGES"} \
  -J "$T/generated-sources/r" \
  --output-text-symbols "$T/r-txt" \
  -F "$T/app-res.apk"
perl "$(dirname "$0")/lib-r.pl" "$T/r-txt/R.txt" "$T/generated-sources/r" "${libr[@]}"
touch "$STAMP"
