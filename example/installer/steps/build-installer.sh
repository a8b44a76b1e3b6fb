#!/bin/sh
# Builds the self-extracting example installer, <out.jar> (default target/demo-installer.jar),
# from the build's target/classes/installer.jar (the program's classes and the libraries they run
# on). Added: image/ (the media and patches of example/installer, the product definitions image/gpr.xml
# of this folder, the JDK archive jdks/jdk160.zip made from the tiny JVM of
# example/variants/jrockit/media-src with its files' Unix modes, modules/negdeps.xml) for steps/sfx.xml to extract, and the
# installer image of example/installer (wizard.xml, installer.properties, sizeinfo, resources),
# and the uninstaller (installer.jar) and utils.jar it copies into the home, so that
# java -jar <out.jar> -mode=silent -silent_xml=... installs the Demo Product.
# Run from the repository root after mvn package.
set -e
out=${1:-target/demo-installer.jar}
tmp=$(mktemp -d)
mkdir -p $tmp/image/media $tmp/image/jdks $tmp/image/modules
cp example/installer/media/*.jar $tmp/image/media/
cp -r example/installer/patches $tmp/image/
cp example/installer/steps/image/gpr.xml $tmp/image/
cp example/installer/steps/image/negdeps.xml $tmp/image/modules/
(cd example/variants/jrockit/media-src && python3 -m zipfile -c $tmp/image/jdks/jdk160.zip *)
cp target/classes/installer.jar $out
printf 'Main-Class: com.bea.plateng.wizard.WizardController\n' > $tmp/manifest.txt
jar ufm $out $tmp/manifest.txt -C $tmp image -C example/installer wizard.xml -C example/installer installer.properties \
    -C example/installer sizeinfo -C example/installer resources -C target/classes installer.jar -C target/classes utils.jar
rm -rf $tmp
