#!/usr/bin/env bash
# Run by Maven at generate-sources, after the AAR dependencies are copied to target/aar/main
# (compile scope) and target/aar/test (all scopes). Puts each AAR's classes where javac and the
# tests find them, runs aapt once over the app's and the AARs' resources to make the R classes and
# the binary resources, and tells Robolectric where those are.
set -euo pipefail
base=$1
target=$2
aars=$target/aar
framework=/usr/share/android-framework-res/framework-res.apk
resources=()
packages=()

for aar in "$aars"/main/*.aar "$aars"/test/*.aar; do
    name=$(basename "$aar" .aar)
    classes=$target/classes
    if [[ $aar == "$aars"/test/* ]]; then
        [ -e "$aars/main/$name.aar" ] && continue
        classes=$target/test-classes
    fi
    dir=$aars/unpacked/$name
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    mkdir -p "$classes"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
    done
    if [[ $aar == "$aars"/main/* ]] && [ -n "$(find "$dir/res" -type f 2>/dev/null | head -n 1)" ]; then
        resources+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
    "${resources[@]}" --extra-packages "$(IFS=:; echo "${packages[*]}")" -I "$framework" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"

config=$target/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPERTIES
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.vellaren.rumahkedua
PROPERTIES
