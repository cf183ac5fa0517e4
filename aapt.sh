#!/usr/bin/env bash
# Build step, run by Maven before compiling (argument: the framework-res.apk to link against).
# Unpacks the AARs that Maven copied to target/aar, puts their classes in target/classes, links
# the app's and their resources with aapt into target/resources.ap_ and writes the libraries'
# R classes. The app's own R.java is the committed one, whose ids res/values/public.xml keeps.
set -euo pipefail
out=target
res=(-S src/main/res)
packages=()
rm -rf "$out/generated-sources/r"
mkdir -p "$out/classes" "$out/generated-sources/r" "$out/test-classes/com/android/tools"
for aar in "$out"/aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out/classes"; fi
    done
    if [ -d "$dir/res" ]; then
        # aapt v1 knows no <id name="x"/> shorthand.
        find "$dir/res" -path '*/values*' -name '*.xml' \
            -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
    -I "$1" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$out/generated-sources/r" -F "$out/resources.ap_"
rm "$out/generated-sources/r/com/health/insuranceexamic38health/R.java"
echo "android_resource_apk=$PWD/$out/resources.ap_" > "$out/test-classes/com/android/tools/test_config.properties"
