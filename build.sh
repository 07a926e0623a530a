#!/bin/sh -e
# Jars the AARs' classes and aapt's R classes into target/aars.jar, then runs Maven.
t=target/aar
rm -rf $t; mkdir -p $t/c $t/r
[ -f target/aars.jar ] || jar cf target/aars.jar -C $t/c .
mvn -q dependency:copy-dependencies -DincludeTypes=aar -DoutputDirectory=$t
res=; pkgs=
for a in $t/*.aar; do
  d=${a%.aar}; unzip -qo $a -d $d
  [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d $t/c
  [ ! -d $d/res ] || res="$res -S $d/res"
  pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
rm -rf $t/core-splashscreen*/res/values-v31
find $t -path '*/res/values*' -name '*.xml' | xargs sed -i -e 's/<id name=/<item type="id" name=/' -e '/android:lStar/d'
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${pkgs#:} -J $t/r -F target/app.apk
javac -nowarn -d $t/c $(find $t/r -name R.java)
jar cf target/aars.jar -C $t/c .
mvn -ntp test "$@"
