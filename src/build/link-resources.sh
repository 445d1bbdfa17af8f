#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin) in generate-sources, from the project's root. Unpacks each AAR
# that maven-dependency-plugin copied to target/aars: its classes into target/classes, its res/ and
# manifest into target/aar/<name>. Then Debian's aapt links the app's res/ with those of the
# libraries into target/resources.ap_ (with the assets) and writes the libraries' R classes.
set -euo pipefail
target=target
rm -rf "$target/aar" "$target/generated-sources/r"
mkdir -p "$target/classes" "$target/generated-sources/r"
libraries=()
packages=()
for aar in "$target"/aars/*.aar; do
    dir="$target/aar/$(basename "$aar" .aar)"
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    unzip -qo "$dir/classes.jar" -d "$target/classes"
    [ -d "$dir/res" ] || continue
    # The aapt of Debian reads no <id name=...> and knows no android:lStar (API 31).
    find "$dir/res" -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/' \
        -e '/android:lStar/d' {} +
    libraries+=(-S "$dir/res")
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${libraries[@]}" \
    --extra-packages "$extra" \
    -A src/main/assets \
    -J "$target/generated-sources/r" \
    -F "$target/resources.ap_"
# The app's own R is src/main/java/com/veldarel/anma/R.java, its ids pinned by res/values/public.xml.
rm "$target/generated-sources/r/com/veldarel/anma/R.java"
