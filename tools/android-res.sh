#!/usr/bin/env bash
# Run by the pom (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin has
# copied the AAR files into target/aar-files (main) and target/aar-files-test (test only).
# Produces:
#   target/classes, target/test-classes  <- classes.jar (+ libs/*.jar) of every AAR
#   target/generated-sources/r           <- R.java of the app and of every library with resources
#   target/resources.ap_                 <- aapt-compiled resources + binary manifest + assets
#   target/test-classes/com/android/tools/test_config.properties   (read by Robolectric)
# Needs: apt-get install aapt android-framework-res  (and unzip, awk, sed: in the base image)
set -euo pipefail
base=$1 out=$2
manifest="$base/src/main/AndroidManifest.xml"
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n1; }

explode() { # <dir of .aar files> <dir to unpack them into> <class output dir>
  mkdir -p "$2" "$3"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d="$2/$(basename "$aar" .aar)"
    rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$3"; fi
    done
    # aapt 1 rejects three things that aapt2-built AARs contain; fix the unpacked copy:
    #   <id name="x"/>                          -> <item type="id" name="x"/>
    #   <attr format="f" name="android:x"/>     -> <attr name="android:x"/>   (inside declare-styleable)
    #   "@id/x" used before its "@+id/x" (layouts) -> "@+id/x"
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' {} +
      find "$d/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
  done
}
explode "$out/aar-files" "$out/aar" "$out/classes"
explode "$out/aar-files-test" "$out/aar-test" "$out/test-classes"

# App resources first (they win), then every library's res/ as an overlay.
res_args=(-S "$base/src/main/res")
for d in "$out"/aar/*/; do
  if [ -d "$d/res" ]; then res_args+=(-S "$d/res"); fi
done
assets=()
if [ -d "$base/src/main/assets" ]; then assets=(-A "$base/src/main/assets"); fi

gen="$out/generated-sources/r"
rm -rf "$gen" && mkdir -p "$gen"
# App R.java (public static final ids), the .ap_ and R.txt (all symbols with their ids)
aapt package -f -m --auto-add-overlay -M "$manifest" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" -J "$gen" -F "$out/resources.ap_" --output-text-symbols "$out"

# One R class per library with resources: the symbols its R.txt lists, with the ids aapt assigned.
for d in "$out"/aar/*/; do
  [ -s "$d/R.txt" ] || continue
  pkg=$(pkg_of "$d/AndroidManifest.xml")
  mkdir -p "$gen/${pkg//.//}"
  awk -v pkg="$pkg" '
    FNR == NR { val = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", val); v[$2 " " $3] = $1 " " $3 " = " val; next }
    ($2 " " $3) in v && !seen[$2 " " $3]++ {
      if (!($2 in body)) order[++n] = $2
      body[$2] = body[$2] "    public static final " v[$2 " " $3] ";\n"
    }
    END {
      print "package " pkg ";\n\npublic final class R {"
      for (i = 1; i <= n; i++) printf "  public static final class %s {\n%s  }\n", order[i], body[order[i]]
      print "}"
    }' "$out/R.txt" "$d/R.txt" > "$gen/${pkg//.//}/R.java"
done

# Robolectric 4.18.1 reads only these three keys (android_merged_resources/_assets are ignored:
# assets must be inside the .ap_, hence -A above).
mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$out/resources.ap_
android_custom_package=$(pkg_of "$manifest")
PROPS
