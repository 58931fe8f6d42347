#!/usr/bin/env bash
# Run by Maven (generate-sources) after maven-dependency-plugin has copied the AARs to target/aar.
# Unpacks each AAR, puts its classes.jar and libs/*.jar on the class path (in target/classes) and
# links the app's res/ with every library's res/ through Debian's aapt: R sources for the app and
# each library package go to target/generated-sources/r, the linked resources to
# target/resources.ap_ (read by Robolectric).
set -euo pipefail
cd "$(dirname "$0")"

target=target
unpacked=$target/aar-unpacked
gen=$target/generated-sources/r
framework=/usr/share/android-framework-res/framework-res.apk
# The first commit holds these two R classes: they are not generated again.
keep_r="androidx.cardview com.google.android.gms.appindexing"

rm -rf "$unpacked" "$gen"
mkdir -p "$unpacked" "$gen" "$target/classes"

res_args=(-S src/main/res)
packages=()
for aar in "$target"/aar/*.aar; do
    dir=$unpacked/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qq -o "$jar" -d "$target/classes"
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        case " $keep_r " in
            *" $package "*) ;;
            *) packages+=("$package") ;;
        esac
    fi
done
# Copied afresh by the next build, so a version change never feeds two versions to aapt.
rm -rf "$target/aar"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    "${res_args[@]}" \
    -I "$framework" \
    -J "$gen" \
    --extra-packages "$extra" \
    -F "$target/resources.ap_"
