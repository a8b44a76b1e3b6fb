<?xml version="1.0" encoding="UTF-8"?>
<!--
  Converts a 9.0 patchcatalog document (namespace http://www.bea.com/ns/weblogic/90/patchcatalog)
  into the 10.0 format (namespace http://www.bea.com/ns/weblogic/100/patchcatalog).
  Elements keep their names, order and content; only their namespace changes.
-->
<xsl:stylesheet version="1.0"
    xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns:new="http://www.bea.com/ns/weblogic/100/patchcatalog"
    xmlns:old="http://www.bea.com/ns/weblogic/90/patchcatalog">

  <xsl:output method="xml" encoding="UTF-8" indent="yes"/>

  <xsl:template match="old:*">
    <xsl:element name="new:{local-name()}" namespace="http://www.bea.com/ns/weblogic/100/patchcatalog">
      <xsl:apply-templates select="@*|node()"/>
    </xsl:element>
  </xsl:template>

  <xsl:template match="@*|node()">
    <xsl:copy>
      <xsl:apply-templates select="@*|node()"/>
    </xsl:copy>
  </xsl:template>

</xsl:stylesheet>
