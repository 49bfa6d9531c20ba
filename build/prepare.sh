#!/usr/bin/env bash
# Turns the AARs that Maven copied to target/aar/{main,test} into what javac, kotlinc and Robolectric read:
# classes on the class path, library res fixed for Debian's aapt, one merged manifest, R classes and resources.ap_.
# TOOLS_CP (set by the pom's antrun step) holds jetifier-processor and manifest-merger.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-x" "$T/generated-sources/aapt" "$T/merged-manifest"
mkdir -p "$T/aar-x" "$T/generated-sources/aapt" "$T/merged-manifest" "$T/classes" "$T/test-classes"

# material-dialogs still uses the support library: Jetifier rewrites it to androidx.
for aar in "$T"/aar/main/core-0.9.6.0.aar; do
  [ -f "$aar" ] || continue
  java -cp "$TOOLS_CP" build/Jetify.java "$aar" "$T/aar-x/jetified.aar"
  mv "$T/aar-x/jetified.aar" "$aar"
done

res_dirs=() ; manifests=() ; packages=()
for scope in main test; do
  classes="$T/classes"; [ "$scope" = test ] && classes="$T/test-classes"
  for aar in "$T"/aar/$scope/*.aar; do
    [ -f "$aar" ] || continue
    d="$T/aar-x/$scope/$(basename "$aar" .aar)"
    mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes" -x 'META-INF/MANIFEST.MF'
    done
    [ "$scope" = main ] || continue
    manifests+=("$d/AndroidManifest.xml")
    if [ -d "$d/res" ]; then
      # aapt v1 knows neither <id name=".."/> nor forward references to ids outside values.
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
      find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
      res_dirs+=(-S "$d/res")
    fi
    if [ -s "$d/R.txt" ]; then
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
done

java -cp "$TOOLS_CP" com.android.manifmerger.Merger --main src/main/AndroidManifest.xml \
  --libs "$(IFS=:; echo "${manifests[*]}")" --placeholder applicationId=com.beltador.ezwash \
  --remove-tools-declarations --out "$T/merged-manifest/AndroidManifest.xml"

aapt package -f -m --auto-add-overlay -M "$T/merged-manifest/AndroidManifest.xml" -I "$FRAMEWORK" \
  -S src/main/res "${res_dirs[@]}" -A src/main/assets -J "$T/generated-sources/aapt" \
  --custom-package com.beltador.ezwash --extra-packages "$(IFS=:; echo "${packages[*]}" | sed 's/::*/:/g')" \
  -F "$T/resources.ap_"
