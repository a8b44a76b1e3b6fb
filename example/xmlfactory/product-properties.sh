#!/bin/sh
# Writes <dir>/.product.properties (default: the current directory) as an installed kit records
# it for XMLFactoryInfoHelper: the vendor and version of the java on the PATH and the SAX parser
# factory to use with it.
dir=${1:-.}
out="$dir/.product.properties"
java -XshowSettings:properties -version 2>&1 | awk -v out="$out" '
  /^ *java\.vm\.vendor = /  { sub(/^ *java\.vm\.vendor = /, "");  print "java.vm.vendor=" $0 > out }
  /^ *java\.vm\.version = / { sub(/^ *java\.vm\.version = /, ""); print "java.vm.version=" $0 > out }'
echo "javax.xml.parsers.SAXParserFactory=com.sun.org.apache.xerces.internal.jaxp.SAXParserFactoryImpl" >> "$out"
