#!/usr/bin/env bash
# Run by Maven in generate-sources, after copy-dependencies has put the AARs into target/aar/.
# Puts each AAR's classes on the class path (test-only ones on the test class path only), links
# the app's resources with the AARs' through Debian's aapt into R classes and target/resources.ap_,
# and tells Robolectric where the manifest and those resources are.
set -euo pipefail
cd "$(dirname "$0")"
t=$PWD/target
rm -rf "$t/aar/x"
mkdir -p "$t/aar/x" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/aapt"
res=() packages=()
for aar in "$t"/aar/main/*.aar "$t"/aar/test/*.aar; do
    name=$(basename "$aar" .aar)
    d=$t/aar/x/$name
    [ -d "$d" ] && continue # a runtime AAR that the test scope lists again
    unzip -qo "$aar" -d "$d"
    out=$t/classes
    if [[ $aar == */test/* ]]; then out=$t/test-classes; fi
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$out"; fi
    if [[ $aar == */main/* ]]; then
        if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$t/generated-sources/aapt" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.syrorex.know.it.all
EOF
