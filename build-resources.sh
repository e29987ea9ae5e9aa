#!/usr/bin/env bash
# Unpacks the AAR dependencies, makes R for the app and the support libraries with Debian's aapt,
# and writes the test_config.properties that Robolectric reads. Called by the pom in
# generate-sources with the build folder (target/) as its argument.
set -euo pipefail
out=$(cd "$1" && pwd)
base=$(pwd)
framework=/usr/share/android-framework-res/framework-res.apk

unpack() { # aar folder, classes destination
    local aar=$1 dest=$2 name dir
    name=$(basename "$aar" .aar)
    dir=$(dirname "$aar")/unpacked/$name
    rm -rf "$dir" && mkdir -p "$dir" "$dest"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$dest" || [ $? -le 1 ]; fi
    done
    echo "$dir"
}

res_args=()
packages=()
for aar in $(ls "$out"/aar-files/*.aar | sort); do
    dir=$(unpack "$aar" "$out/classes")
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
for aar in "$out"/aar-files/test-scope/*.aar; do # those the app's runtime lacks
    [ -f "$out/aar-files/$(basename "$aar")" ] || unpack "$aar" "$out/test-classes" > /dev/null
done

rm -rf "$out/generated-sources/r" && mkdir -p "$out/generated-sources/r"
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
    -S src/main/res "${res_args[@]}" "${assets[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$out/generated-sources/r" -F "$out/resources.ap_"

mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<CONFIG
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.dallerel
CONFIG
