#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied, compiles the app's resources with theirs
# through Debian's aapt (R sources and target/aapt/resources.ap_), and puts each AAR's classes
# on the main or the test class path.
set -euo pipefail
target="$1"
framework="$2"
rm -rf "$target/aar/x"
mkdir -p "$target/aar/x" "$target/generated-sources/r" "$target/aapt" "$target/classes" "$target/test-classes"

res_args=()
packages=()
for aar in "$target"/aar/main/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/x/$name"
  unzip -q -o "$aar" -d "$dir"
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$package" ] && [ -d "$dir/res" ] && packages+=("$package")
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes"
done

for aar in "$target"/aar/test/*.aar; do
  name=$(basename "$aar" .aar)
  [ -f "$target/aar/main/$name.aar" ] && continue
  dir="$target/aar/x/$name"
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/test-classes"
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -S src/main/res "${res_args[@]}" \
  --extra-packages "$extra" \
  -M src/main/AndroidManifest.xml \
  -I "$framework" \
  -J "$target/generated-sources/r" \
  -F "$target/aapt/resources.ap_"
