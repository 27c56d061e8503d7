#!/bin/sh
# Build step run by Maven (pom.xml, generate-sources) with the resolved dependency files on standard input:
# unpacks each AAR, puts its classes on the class path (target/classes), compiles the app's and the
# libraries' resources with Debian's aapt into target/res.apk and tells Robolectric where they are.
set -eu
target=$1
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/aar" "$target/classes" "$target/gen" "$target/test-classes/com/android/tools"
res="" packages=""
while IFS= read -r file; do
  case "$file" in *.aar) ;; *) continue ;; esac
  dir="$target/aar/$(basename "$file" .aar)"
  rm -rf "$dir"
  unzip -q -o "$file" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$target/classes"; fi
  done
  if [ -d "$dir/res" ]; then res="$res -S $dir/res"; fi
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
done

# Android 10's aapt rejects some library XML.
for values in "$target"/aar/*/res/values*/*.xml; do
  [ -f "$values" ] || continue
  sed -i -e 's/<id name=/<item type="id" name=/g' \
    -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
    -e 's/"android:lStar"/"android_lStar" format="float"/g' "$values"
done

# shellcheck disable=SC2086
aapt package -f --auto-add-overlay -I "$framework" -M src/main/AndroidManifest.xml -S src/main/res $res \
  -F "$target/res.apk" -m -J "$target/gen" --extra-packages "${packages#:}"
# The app keeps its hand-written R.java; the libraries' R classes are compiled here.
rm -rf "$target/gen/com/pelmenix/ludocricke"
find "$target/gen" -name R.java > "$target/r-files"
javac -nowarn -d "$target/classes" "@$target/r-files"

printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$target/res.apk" "$PWD/src/main/AndroidManifest.xml" \
  > "$target/test-classes/com/android/tools/test_config.properties"
