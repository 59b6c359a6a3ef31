#!/bin/bash
set -e
which aapt || (apt-get update && apt-get install -y aapt)
mvn -q dependency:copy-dependencies -DoutputDirectory=target
cd target
tar xzf $(npm pack -q @capacitor/android@3.9.0) --strip-components=4
for aar in *.aar; do unzip -qo $aar -d ${aar%.aar}; done
sed -i 's/<id /<item type="id" /' */res/values/values.xml
mkdir -p gen/com/android/tools
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml $(printf -- '-S %s ' ../src/main/res res */res) -A ../src/main/assets -A assets \
  -I android-all-*.jar -F app.apk -J gen --custom-package com.getcapacitor.android --extra-packages $(grep -hoP 'package="\K[^"]*' */AndroidManifest.xml | paste -sd:)
classpath="gen:$(printf '%s:' */classes.jar)*"
javac -d gen -cp "$classpath" $(find ../src java gen -name '*.java')
echo android_resource_apk=app.apk >gen/com/android/tools/test_config.properties
java -cp "$classpath" org.junit.runner.JUnitCore ae.miroto.invest.MainActivityTest
