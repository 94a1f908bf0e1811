#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (classes into the class folders) and runs Debian's aapt on the
# app's resources and theirs: R.java for the app and every library package, and target/resources.ap_.
# Usage: aapt.sh TARGET FRAMEWORK_RES_APK   (main)   |   aapt.sh TARGET test   (test-only AARs)
set -euo pipefail
target=$1
root=$(pwd)

unpack() { # $1 folder of copied aars, $2 class output folder, $3 unpack folder
  mkdir -p "$2" "$3"
  for aar in "$1"/*/*.aar; do
    [ -e "$aar" ] || continue
    dir="$3/$(basename "$aar" .aar)"
    if [ ! -d "$dir" ]; then
      unzip -q -o "$aar" -d "$dir"
      [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$2" -x 'META-INF/MANIFEST.MF'
      for jar in "$dir"/libs/*.jar; do [ -e "$jar" ] && unzip -q -o "$jar" -d "$2" -x 'META-INF/MANIFEST.MF'; done
      if [ -d "$dir/res" ]; then
        find "$dir/res" -path '*/values*/*.xml' -exec perl -0pi -e \
          's#<id name="([^"]*)"\s*/>#<item type="id" name="$1"/>#g; s#(<attr name="android:[^"]*")\s+format="[^"]*"#$1#g; s#<attr format="[^"]*"\s+(name="android:)#<attr $1#g' {} +
        find "$dir/res" -path '*/layout*/*.xml' -exec perl -pi -e 's#"\@id/#"\@+id/#g' {} +
      fi
    fi
  done
}

if [ "$2" = test ]; then
  unpack "$target/test-aars" "$target/test-classes" "$target/test-aars-unpacked"
  exit 0
fi

unpack "$target/aars" "$target/classes" "$target/aars-unpacked"
args=(-S "$root/src/main/res")
pkgs=()
for dir in "$target"/aars-unpacked/*/; do
  [ -d "$dir/res" ] || continue
  args+=(-S "$dir/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
mkdir -p "$target/build-src"
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" "${args[@]}" "${assets[@]}" \
  -I "$2" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$target/build-src" -F "$target/resources.ap_"
