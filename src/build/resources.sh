#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied, puts their classes on the class paths,
# makes the R classes and resources.ap_ with Debian's aapt, and tells Robolectric where they are.
# Arguments: AAR folder, main classes folder, test classes folder, framework-res.apk.
set -euo pipefail
aars=$1 classes=$2 testClasses=$3 frameworkRes=$4
base=$(cd "$(dirname "$0")/../.." && pwd)
target=$base/target
mkdir -p "$classes" "$testClasses" "$aars/assets" "$target/generated-sources/aapt"

resDirs=() packages=()
for scope in main test; do
  out=$classes; [ "$scope" = test ] && out=$testClasses
  for aar in "$aars/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    dir=${aar%.aar}
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -q -o "$jar" -d "$out"
    done
    [ "$scope" = main ] || continue
    [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$aars/assets/"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      # aapt v1 rejects these two forms that newer AARs use.
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
      resDirs+=(-S "$dir/res")
      packages+=("$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
  done
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$frameworkRes" \
  -S "$base/src/main/res" "${resDirs[@]}" -A "$aars/assets" \
  -J "$target/generated-sources/aapt" -F "$target/resources.ap_" --extra-packages "$extra"

mkdir -p "$testClasses/com/android/tools"
cat > "$testClasses/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.sylefen.apdfprompter
PROPS
