<%@page contentType="text/html" pageEncoding="UTF-8"%>
<%@include file="WEB-INF/cabecera.jspf"%>
<c:set var="curso" value="${empty cursoSelected ? cursos[0] : cursoSelected}"/>
<c:set var="asignatura" value="${empty asignaturaSelected ? asignaturas[0] : asignaturaSelected}"/>
<h1>Actividades</h1>
<form action="ActividadServlet" method="get">
    Curso <select name="cursoSelected">
        <c:forEach var="c" items="${cursos}"><option ${c == curso ? 'selected' : ''}><c:out value="${c}"/></option></c:forEach>
    </select>
    <input type="submit" value="Ver">
</form>
<c:if test="${not empty curso}">
    <form action="ActividadServlet" method="get">
        <input type="hidden" name="cursoSelected" value="<c:out value="${curso}"/>">
        Asignatura <select name="asignaturaSelected">
            <c:forEach var="a" items="${asignaturas}"><option ${a == asignatura ? 'selected' : ''}><c:out value="${a}"/></option></c:forEach>
        </select>
        <input type="submit" value="Ver">
    </form>
</c:if>
<c:if test="${not empty asignatura}">
    <table>
        <tr><th>Fecha</th><th>Tipo</th></tr>
        <c:forEach var="actividad" items="${actividades}">
            <fmt:formatDate var="fecha" value="${actividad.fecha}" pattern="yyyy-MM-dd"/>
            <tr>
                <td>${fecha}</td>
                <td><c:out value="${actividad.tipo}"/></td>
                <td>
                    <form action="EliminarActividad" method="post">
                        <input type="hidden" name="fecha" value="${fecha}">
                        <input type="hidden" name="tipo" value="<c:out value="${actividad.tipo}"/>">
                        <input type="hidden" name="cursoEliminar" value="<c:out value="${curso}"/>">
                        <input type="hidden" name="asignaturaEliminar" value="<c:out value="${asignatura}"/>">
                        <input type="hidden" name="cursoSelected" value="<c:out value="${curso}"/>">
                        <input type="hidden" name="asignaturaSelected" value="<c:out value="${asignatura}"/>">
                        <input type="submit" value="Eliminar">
                    </form>
                </td>
            </tr>
        </c:forEach>
    </table>
    <h2>Crear actividad en <c:out value="${asignatura}"/></h2>
    <form action="CrearActividad" method="post">
        <input type="hidden" name="cursoCrear" value="<c:out value="${curso}"/>">
        <input type="hidden" name="asignaturaCrear" value="<c:out value="${asignatura}"/>">
        <input type="hidden" name="cursoSelected" value="<c:out value="${curso}"/>">
        <input type="hidden" name="asignaturaSelected" value="<c:out value="${asignatura}"/>">
        Fecha <input type="date" name="fecha" value="${today}">
        Tipo <input name="tipo">
        <input type="submit" value="Crear">
    </form>
</c:if>
</body>
</html>
