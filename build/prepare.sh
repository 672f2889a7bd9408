#!/usr/bin/env bash
# Prepares the AARs for javac and Robolectric: classes on the class path, R and the resource apk from aapt,
# Robolectric's test_config.properties, and the TLS keystore of the backend replacement (stubs/server).
set -euo pipefail
T=${1:-target}
mkdir -p $T/aars
for aar in $T/aar-files/*.aar; do
  d=$T/aars/$(basename "$aar" .aar); [ -d "$d" ] || unzip -qo "$aar" -d "$d"
done
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
for jar in $T/aars/*/classes.jar; do unzip -qo "$jar" -d $T/classes; done
RES=(); PKGS=()
for d in $T/aars/*; do
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$EXTRA" \
  -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(realpath $T)/resources.ap_
android_custom_package=com.elsavo.com
P
sed "s/^127\.0\.0\.1/${2:-127.0.0.1}/" stubs/server/hosts > $T/hosts
if [ ! -f $T/backend.jks ]; then
  SAN=$(awk '!/^#/ && NF>1 {for (i=2;i<=NF;i++) printf "%sdns:%s", (n++ ? "," : ""), $i}' stubs/server/hosts)
  keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 -dname CN=backend.example \
    -ext "SAN=$SAN,ip:127.0.0.1" -keystore $T/backend.jks -storepass changeit -keypass changeit -noprompt
fi
