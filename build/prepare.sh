#!/usr/bin/env bash
# Run by Maven at generate-sources: does what Maven can't do for an Android project.
# 1. unpacks the AARs listed by dependency:build-classpath and puts their classes on the class path;
# 2. stages src/main/java less the README's "Left out of the build" list into target/staged-src;
# 3. compiles the resources with Debian's aapt into R classes and target/resources.ap_;
# 4. writes the config through which Robolectric finds the app's resources.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
target=$root/target
framework=/usr/share/android-framework-res/framework-res.apk

if ! command -v aapt >/dev/null || [ ! -f "$framework" ]; then
  apt-get update -q && apt-get install -y -q aapt android-framework-res
fi

# 1. AARs: numbered folders (two AARs may share a file name)
unpack() { # $1 = list file, $2 = folder prefix, $3 = classes folder
  local n=0 aar dir jar
  mkdir -p "$3"
  { tr ':' '\n' < "$1"; echo; } | while read -r aar; do
    [ -n "$aar" ] || continue
    n=$((n + 1)); dir=$target/$2/$n
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qq -o "$jar" -d "$3" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; fi
      # Kotlin finds an AAR's top-level functions (Kodein's closestKodein) through its module file
      if [ -f "$jar" ]; then unzip -qq -o "$jar" 'META-INF/*.kotlin_module' -d "$3" 2>/dev/null || true; fi
    done
  done
}
unpack "$target/aars.txt" aar "$target/classes"
unpack "$target/test-aars.txt" test-aar "$target/test-classes"

# 2. sources less the left-out list
staged=$target/staged-src
rm -rf "$staged"; cp -a "$root/src/main/java" "$staged"
awk '/^## Left out of the build/ {f = 1; next} /^## / {f = 0} f && /^- `/' "$root/README.md" \
  | sed -E 's/^- `([^`]+)`.*/\1/' | while read -r f; do
  [ -f "$root/src/main/java/$f" ] || { echo "left-out list: no file src/main/java/$f" >&2; exit 1; }
  rm "$staged/$f"
done

# 3. resources: the project's own first, then each AAR's. aapt v1 stops on attrs that two
# libraries (support 28 and androidx) both define: later definitions in the AAR copies become
# plain references (inside a declare-styleable) or are dropped.
res_dirs=("$root/src/main/res")
packages=()
for dir in $(ls -d "$target"/aar/* | sort -V); do
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -f "$root/src/main/java/${pkg//.//}/R.java" ] || packages+=("$pkg")
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_dirs+=("$dir/res")
done
python3 - "${res_dirs[@]}" <<'PY'
import glob, os, re, sys
token = re.compile(r'<declare-styleable\b[^>]*>|</declare-styleable>|<attr\b[^>]*?/>|<attr\b[^>]*?>.*?</attr>', re.S)
seen = set()
for i, res in enumerate(sys.argv[1:]):
    for path in sorted(glob.glob(os.path.join(res, 'values*', '*.xml'))):
        text = open(path, encoding='utf-8').read()
        inside, out, last, changed = False, [], 0, False
        for m in token.finditer(text):
            s = m.group(0)
            if s.startswith('<declare'): inside = True; continue
            if s.startswith('</declare'): inside = False; continue
            name = re.search(r'name="([^"]+)"', s).group(1)
            opening = s.split('>', 1)[0]
            if name.startswith('android:') or not ('format=' in opening or '<enum' in s or '<flag' in s):
                continue
            if name in seen and i > 0:
                out.append(text[last:m.start()]); out.append('<attr name="%s"/>' % name if inside else '')
                last, changed = m.end(), True
            seen.add(name)
        if changed:
            out.append(text[last:])
            open(path, 'w', encoding='utf-8').write(''.join(out))
PY
gen=$target/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen"
extra=$(printf '%s\n' "${packages[@]}" com.drabeza.blockbuilder.core com.drabeza.blockbuilder.flow \
  com.drabeza.blockbuilder.privacy com.drabeza.blockbuilder.privacy.flow com.drabeza.blockbuilder.ui \
  com.drabeza.standards.support com.drabeza.android.feedback_lib | grep -vx com.cyvitia.showdomilhao | sort -u | paste -sd:)
args=()
for r in "${res_dirs[@]}"; do args+=(-S "$r"); done
[ -d "$root/src/main/assets" ] && args+=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" "${args[@]}" \
  -I "$framework" -J "$gen" --custom-package com.cyvitia.showdomilhao --extra-packages "$extra" \
  -F "$target/resources.ap_"

# 4. Robolectric's view of the app
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=com.cyvitia.showdomilhao
PROPS
