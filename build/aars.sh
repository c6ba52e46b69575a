#!/bin/bash
# Unpacks the aars that maven-dependency-plugin copied to target/aars/ into target/aars/<artifactId>/, and makes what javac and
# Robolectric need: their classes in target/classes, R classes for the app and each aar package
# (target/generated-sources/r), the resource apk target/resources.ap_, and Robolectric's test_config.
set -e
cd "$(dirname "$0")/.."
T=$PWD/target
AP=$T/resources.ap_
# nothing to do when nothing it reads changed since the last run
if [ -f $AP ] && [ -d $T/generated-sources/r ] && [ -d $T/classes/androidx ] &&
   [ -f $T/test-classes/com/android/tools/test_config.properties ] && [ -z "$(find pom.xml AndroidManifest.xml build src/main/res src/main/assets -newer $AP 2>/dev/null | head -1)" ]; then
  exit 0
fi
pk=; res=
for f in $T/aars/*.aar; do
  a=${f%.aar}; rm -rf $a; unzip -qo $f -d $a
  [ -f $a/classes.jar ] && unzip -qo $a/classes.jar -d $T/classes
  for j in $a/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
  [ -d $a/res ] || continue
  # aapt v1 rejects <id name="x"/>
  [ -f $a/res/values/values.xml ] && sed -Ei 's#<id name="([^"]*)" ?/>#<item type="id" name="\1"/>#g' $a/res/values/values.xml
  p=$(grep -o 'package="[^"]*"' $a/AndroidManifest.xml | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && pk="$pk:$p"
  res="$res -S $a/res"
done
rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r $T/test-classes/com/android/tools
A=; [ -d src/main/assets ] && A="-A src/main/assets"
aapt package -f -m --auto-add-overlay ${pk:+--extra-packages ${pk#:}} -J $T/generated-sources/r -M AndroidManifest.xml \
  -S src/main/res $res $A -I /usr/share/android-framework-res/framework-res.apk -F $AP
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$AP
android_custom_package=gov.wb.prachesta
P
