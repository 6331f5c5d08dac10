#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar and target/aar-test, puts their classes on the
# main and test class paths, then runs aapt: R for the app and for each AAR's package, and the
# resource package that Robolectric reads. Arguments: the generated-sources folder, framework-res.apk.
set -euo pipefail
src=$1
android_jar=$2
cd target
mkdir -p classes test-classes
unpack() {  # AAR folder, class output folder
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    d=${f%.aar}
    # A newer copy of the AAR (another version) replaces what was unpacked from the old one.
    if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
      rm -rf "$d" && mkdir -p "$d" && (cd "$d" && jar xf "../$(basename "$f")")
      # Debian's aapt reads ids declared as <item type="id">, not the newer <id> form.
      find "$d" -path '*/res/values*/*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
      (cd "$2" && jar xf "../$d/classes.jar" && rm -rf META-INF)
    fi
  done
}
unpack aar classes
unpack aar-test test-classes
res=() packages=()
for d in aar/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
assets=()
[ -d ../src/main/assets ] && assets=(-A ../src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M ../src/main/AndroidManifest.xml -S ../src/main/res \
  "${res[@]}" "${assets[@]}" -I "$android_jar" -J "$src" -F resources.ap_ --extra-packages "$extra"
