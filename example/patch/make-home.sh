#!/bin/sh
# Makes a small product home for the patch tool examples: a registry.xml naming one installed
# product (WebLogic Server, release 10.3) in <home>/wlserver_10.3, its .product.properties
# (BEAHOME, WL_HOME), the files the example patches change and the utils/bsu directory.
# usage: make-home.sh <home directory>
[ -n "$1" ] || { echo "usage: $0 <home directory>"; exit 1; }
mkdir -p "$1" || exit 1
HOME_DIR=$(cd "$1" && pwd)
WL="$HOME_DIR/wlserver_10.3"
mkdir -p "$WL/server/lib" "$HOME_DIR/modules" "$HOME_DIR/utils/bsu" "$HOME_DIR/jdk160"
cat > "$HOME_DIR/registry.xml" <<XML
<?xml version="1.0" encoding="UTF-8"?>
<bea-product-information home="$HOME_DIR">
  <product name="WebLogic Platform">
    <release version="10.3.0.0" status="installed" InstallDir="$WL">
      <component name="WebLogic Server" version="10.3.0.0" release="10.3" symbol="wls"
                 status="installed" InstallDir="$WL" directoryType="product">
        <component name="Core Application Server" version="10.3.0.0" symbol="core" status="installed"/>
        <jvm-ref id="jdk160"><include platform="linux" arch="x86_64" default="true"/></jvm-ref>
      </component>
    </release>
  </product>
  <java-installation name="jdk160" version="1.6.0" JavaVersion="1.6.0_05" JavaVendor="Sun"
                     JavaHome="$HOME_DIR/jdk160" Architecture="x86_64" Platform="linux" status="installed">
    <dependent-product name="WebLogic Platform" version="10.3.0.0"/>
  </java-installation>
</bea-product-information>
XML
cat > "$WL/.product.properties" <<PROPS
BEAHOME=$HOME_DIR
WL_HOME=$WL
JAVA_HOME=$HOME_DIR/jdk160
PROPS
printf 'Hello from WebLogic Server\n' > "$WL/server/lib/hello.txt"
TMP=$(mktemp -d)
mkdir -p "$TMP/shared/example" "$TMP/module/example"
printf 'original shared archive entry\n' > "$TMP/shared/example/original.txt"
printf 'original module entry\n' > "$TMP/module/example/original.txt"
jar cf "$WL/server/lib/shared.jar" -C "$TMP/shared" .
jar cf "$HOME_DIR/modules/com.bea.example_1.0.jar" -C "$TMP/module" .
rm -rf "$TMP"
echo "home made: $HOME_DIR (product directory $WL)"
