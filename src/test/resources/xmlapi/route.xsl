<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="xml" omit-xml-declaration="yes"/>
  <xsl:param name="desk"/>
  <xsl:template match="/Header">
    <Route desk="{$desk}"><xsl:value-of select="ToSystem"/>-<xsl:value-of select="FromSystem"/></Route>
  </xsl:template>
</xsl:stylesheet>
