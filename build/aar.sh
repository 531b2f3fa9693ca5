#!/usr/bin/env bash
# Unpacks the AARs that Maven listed in target/aars.txt: their classes go into target/classes
# (Maven puts no AAR on a class path), their res/ is compiled with the app's in Debian's aapt,
# which writes R.java for the app and every library package and the resources .ap_ that
# Robolectric loads.
# Usage: build/aar.sh FRAMEWORK_RES_APK (run from the project's root)
set -euo pipefail
framework=$1
out=target
mkdir -p "$out/aars" "$out/classes" "$out/generated-sources/r"
res=(-S src/main/res)
packages=()
IFS=: read -r -a aars < "$out/aars.txt" || true
for aar in "${aars[@]}"; do
    dir="$out/aars/$(basename "$aar" .aar)"
    if [ ! -d "$dir" ]; then
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$out/classes"
        done
        # Debian's aapt rejects <id name="x"/> in values.
        find "$dir" -path '*/res/values*' -name '*.xml' \
            -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
    -M src/main/AndroidManifest.xml "${res[@]}" -I "$framework" \
    -J "$out/generated-sources/r" -F "$out/resources.ap_"
