#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (target/aar) into the class folders and builds R and the
# resource package with Debian's aapt, the way the Android build would.
set -e
cd "$(dirname "$0")"
res=() pkgs=()
mkdir -p target/aar-x target/generated-sources/r
for aar in target/aar/*/*.aar; do
    dir=target/aar-x/$(basename "$aar" .aar)
    [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
    case "$aar" in */test/*) out=target/test-classes ;; *) out=target/classes ;; esac
    mkdir -p "$out"
    [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d "$out"
    [ -d "$dir/res" ] && [ "$out" = target/classes ] || continue
    # aapt 1 cannot read <id name="x"/>.
    find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$dir/res")
    pkgs+=("$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J target/generated-sources/r -F target/resources.ap_
