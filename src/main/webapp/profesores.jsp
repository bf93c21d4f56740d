<%@page contentType="text/html" pageEncoding="UTF-8"%>
<%@include file="WEB-INF/cabecera.jspf"%>
<h1>Profesores</h1>
<table>
    <tr><th>Rut</th><th>Nombre</th></tr>
    <c:forEach var="profesor" items="${listaProfesor}">
        <tr><td><c:out value="${profesor[0]}"/></td><td><c:out value="${profesor[1]}"/></td></tr>
    </c:forEach>
</table>
<h2>Crear profesor</h2>
<form action="CrearProfesor" method="post">
    Nombre <input name="nombre">
    Rut <input name="rut" size="8"> - <input name="id" size="1">
    <input type="submit" value="Crear">
</form>
<h2>Eliminar profesor</h2>
<form action="EliminarProfesor" method="post">
    Rut <input name="rut" size="8"> - <input name="id" size="1">
    <input type="submit" value="Eliminar">
</form>
</body>
</html>
