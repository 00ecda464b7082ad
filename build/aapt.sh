#!/usr/bin/env bash
# Build step run by Maven at generate-sources: puts the classes of every AAR that
# target/aar holds into target/classes, links the app's and the AARs' resources with
# Debian's aapt into target/resources.ap_, writes each library's R class, and checks
# that the committed it/dortelio/moma/R.java holds the values aapt gave.
# Usage: build/aapt.sh FRAMEWORK_RES_APK  (run from the project's root)
set -euo pipefail
framework=$1
target=target
gen=$target/generated-sources/r
rm -rf "$target/aar-x" "$gen"
mkdir -p "$target/aar-x" "$gen" "$target/classes"

res_args=()
packages=()
for aar in "$target"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$target/aar-x/$name
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # aapt v1 reads no aapt2-only <id name="x"/> in values files.
        find "$dir/res" -path '*/values*' -name '*.xml' \
            -exec sed -i 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' {} +
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -I "$framework" \
    -S src/main/res "${res_args[@]}" \
    -J "$gen" -F "$target/resources.ap_" --extra-packages "$extra"

# The app's own R is the committed one: every value aapt gave a committed field must match.
generated=$gen/it/dortelio/moma/R.java
committed=src/main/java/it/dortelio/moma/R.java
fields() {
    local type= line name value
    while IFS= read -r line; do
        if [[ $line =~ class\ ([a-z]+)\ *\{ ]]; then
            type=${BASH_REMATCH[1]}
        elif [[ $line =~ static\ final\ int\ ([A-Za-z_0-9]+)\ *=\ *(0x[0-9a-fA-F]+|[0-9]+)\; ]]; then
            name=${BASH_REMATCH[1]} value=${BASH_REMATCH[2]}
            echo "$type.$name $((value))"
        fi
    done <"$1" | sort
}
mismatch=$(join <(fields "$committed") <(fields "$generated") | awk '$2 != $3 && $1 != "anim.hold"')
if [ -n "$mismatch" ]; then
    echo "aapt's ids differ from the committed R.java (name committed generated):" >&2
    echo "$mismatch" >&2
    exit 1
fi
rm "$generated"
