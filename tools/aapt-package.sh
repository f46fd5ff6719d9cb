#!/usr/bin/env bash
# Prepares this android.support app for a plain-Maven + Robolectric build.
#   $1 project basedir
#   $2 dir with the *.aar files (maven-dependency-plugin copy-dependencies -DincludeTypes=aar)
#   $3 dir to unpack each AAR into (one sub-dir per AAR)
#   $4 classes dir that receives every AAR's classes.jar + libs/*.jar (target/classes)
#   $5 output dir for R.java files
#   $6 output resource apk (.ap_) for Robolectric
#   $7 extra R packages of the app's own code (colon-separated)
# aapt: app res first (wins), every non-empty AAR res/ as overlay (--auto-add-overlay),
# and an R class for every AAR package (--extra-packages) so library code finds its own R.
set -euo pipefail
basedir=$1 aarfiles=$2 aars=$3 classes=$4 gen=$5 out=$6 own=${7:-}
framework=/usr/share/android-framework-res/framework-res.apk
for tool in aapt unzip; do
  command -v $tool >/dev/null || { echo "$tool not found: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$framework" ] || { echo "$framework missing: apt-get install -y android-framework-res" >&2; exit 1; }

pkg_of() { sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$1" | head -n1; }
manifest=$basedir/src/main/AndroidManifest.xml
app_pkg=$(pkg_of "$manifest")
rgen=$(mktemp -d)   # R.java files land here first; only changed ones are copied to $gen
trap 'rm -rf "$rgen"' EXIT
args=(package -f -m --auto-add-overlay
      -M "$manifest" -I "$framework" -J "$rgen" -F "$out"
      -S "$basedir/src/main/res")
if [ -d "$basedir/src/main/assets" ]; then args+=(-A "$basedir/src/main/assets"); fi

rm -rf "$aars"
mkdir -p "$aars" "$classes" "$gen" "$(dirname "$out")"
pkgs=(${own//:/ })
shopt -s nullglob
for aar in "$aarfiles"/*.aar; do            # all fast: ~0.5 s for 28 AARs
  d=$aars/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$classes"; fi
  done
  pkg=$(pkg_of "$d/AndroidManifest.xml")
  if [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ]; then pkgs+=("$pkg"); fi
  if [ -n "$(find "$d/res" -type f -print -quit 2>/dev/null)" ]; then
    args+=(-S "$d/res")
  fi
done
if [ ${#pkgs[@]} -gt 0 ]; then
  args+=(--extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)")
fi
echo "aapt ${args[*]}"
aapt "${args[@]}"
# keep unchanged R.java files untouched so maven-compiler-plugin does not recompile everything
(cd "$rgen" && find . -name '*.java') | while read -r f; do
  if ! cmp -s "$rgen/$f" "$gen/$f"; then mkdir -p "$(dirname "$gen/$f")"; cp "$rgen/$f" "$gen/$f"; fi
done
