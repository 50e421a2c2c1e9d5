#!/usr/bin/env bash
# What Maven cannot do for an Android app: unpack the AARs onto the class paths, make R and the
# resource package (.ap_) with aapt, and build native-lib with gcc for this machine.
# Called by pom.xml: android.sh <target folder> <java home> <catalogue url>
set -euo pipefail
target=$1 java_home=$2 catalogue_url=$3

# Unpacks each AAR of $1 under $2 and its classes into the class folder $3.
unpack() {
    mkdir -p "$2" "$3"
    for aar in "$1"/*.aar; do
        [ -f "$aar" ] || continue
        dir="$2/$(basename "$aar" .aar)"
        rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -qo "$jar" -d "$3"; fi
        done
    done
    rm -rf "$3/META-INF"
}
unpack "$target/aars" "$target/aar" "$target/classes"
unpack "$target/test-aars" "$target/test-aar" "$target/test-classes"

resources=() packages=()
for dir in "$target"/aar/*/; do
    if [ -d "$dir/res" ]; then resources+=(-S "$dir/res"); fi
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${resources[@]}" \
    -A src/main/assets -J "$target/generated-sources/r" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$target/app.ap_"

mkdir -p "$target/native"
gcc -shared -fPIC -I"$java_home/include" -I"$java_home/include/linux" \
    -DCATALOGUE_URL="\"$catalogue_url\"" src/main/cpp/native-lib.c -o "$target/native/libnative-lib.so"
